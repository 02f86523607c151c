/*
 * Request for action B105 that sends only the base request fields.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B105Request extends BaseRequest
{
    
    public B105Request()
    {
        super();
        super.setActionCode("B105");
    }
    
}
