/*
 * Response for action B014 carrying one text value; the constructor starts it as "", so it reads
 * empty instead of null.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

public class B014Response extends BaseResponse
{

    private String txt;
    
    public B014Response()
    {
        super();
        this.txt = "";
    }

    public String getTxt()
    {
        return txt;
    }

    public void setTxt(String txt)
    {
        this.txt = txt;
    }
    
    
}
