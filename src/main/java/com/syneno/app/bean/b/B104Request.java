/*
 * Request for action B104 carrying the old and new passwords.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B104Request extends BaseRequest
{

    private String oldPsd;//旧密码，如果是找回密码，则不需要值
    private String newPsd;//新密码
    
    /**
     * Both passwords start as "". The empty old password, which the field's note says a reset does
     * not need, is therefore already the default.
     */
    public B104Request()
    {
        super();
        super.setActionCode("B104");
        this.oldPsd = "";
        this.newPsd = "";
    }

    public String getNewPsd()
    {
        return newPsd;
    }

    public String getOldPsd()
    {
        return oldPsd;
    }

    public void setNewPsd(String newPsd)
    {
        this.newPsd = newPsd;
    }

    public void setOldPsd(String oldPsd)
    {
        this.oldPsd = oldPsd;
    }

    
}
