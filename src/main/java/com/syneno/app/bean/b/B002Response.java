/*
 * Response for action B002 adding the lawyer ID, which the constructor sets to "" so it is not
 * null before a setter runs.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

public class B002Response extends BaseResponse
{
    private String lawyerId;//律师ID
    
    public B002Response()
    {
        this.lawyerId = "";
    }

    public String getLawyerId()
    {
        return lawyerId;
    }

    public void setLawyerId(String lawyerId)
    {
        this.lawyerId = lawyerId;
    }
    
    
}
