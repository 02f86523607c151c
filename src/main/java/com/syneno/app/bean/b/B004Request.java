/*
 * Request for action B004 holding one required ID. The constructor sets the action code and starts
 * sysUserId as "", so an unfilled ID reads as empty.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B004Request extends BaseRequest
{
    private String sysUserId;//商家ID，界面传过来，必填
    
    public B004Request()
    {
        super();
        super.setActionCode("B004");
        this.sysUserId = "";
    }

    public String getSysUserId()
    {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId)
    {
        this.sysUserId = sysUserId;
    }
    
}
