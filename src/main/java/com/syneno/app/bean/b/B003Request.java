/*
 * Request for action B003 carrying a new password, a mobile number, a verification code and the
 * sequence value.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B003Request extends BaseRequest
{

    private String newPsd;//新密码
    private String mobile;//手机号
    private String sequence;//唯一序列，由获取验证码也传过来
    private String code;//验证码
    
    /**
     * Sets action code B003, then starts all four fields as "" instead of null.
     */
    public B003Request()
    {
        super();
        super.setActionCode("B003");
        this.newPsd = "";
        this.mobile = "";
        this.sequence = "";
        this.code = "";
    }

    public String getCode()
    {
        return code;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getNewPsd()
    {
        return newPsd;
    }

    /**
     * sequence is passed through unchanged; this class does not link it to the code field.
     */
    public String getSequence()
    {
        return sequence;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setNewPsd(String newPsd)
    {
        this.newPsd = newPsd;
    }

    public void setSequence(String sequence)
    {
        this.sequence = sequence;
    }

    
}
