/*
 * Request for action B014 carrying one parameter ID, which stays null until setId is called.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B014Request extends BaseRequest
{

    private String id;//参数ID
    
    public B014Request()
    {
        super();
        super.setActionCode("B014");
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
    
    
}
