/*
 * Response for action B015 carrying a string value and a T6 value.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.ToolParamBean.T6;

public class B015Response extends BaseResponse
{
    private String val;
    private T6 tVal;
    
    /**
     * Only val gets a default of ""; tVal stays null until settVal runs.
     */
    public B015Response()
    {
        super();
        this.val = "";
    }

    public String getVal()
    {
        return val;
    }

    /**
     * The accessor names follow the field name tVal, giving gettVal and settVal.
     */
    public T6 gettVal()
    {
        return tVal;
    }

    public void setVal(String val)
    {
        this.val = val;
    }

    public void settVal(T6 tVal)
    {
        this.tVal = tVal;
    }
    
    
}
