/*
 * Request for action B011 carrying a device ID.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B011Request extends BaseRequest
{

    private String deviceId;//设备ID
    
    /**
     * deviceId gets no default, so it stays null unless setDeviceId is called.
     */
    public B011Request()
    {
        super();
        super.setActionCode("B011");
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }


    
    
}
