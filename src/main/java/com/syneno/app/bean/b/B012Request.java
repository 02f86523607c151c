/*
 * Request for action B012; it sends only the base request fields.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B012Request extends BaseRequest
{

  
    
    public B012Request()
    {
        super();
        super.setActionCode("B012");

    }


}
