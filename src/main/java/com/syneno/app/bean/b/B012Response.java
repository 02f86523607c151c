/*
 * Response for action B012 returning a list of ToolParamBean items.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.ToolParamBean;

import java.util.ArrayList;
import java.util.List;

public class B012Response extends BaseResponse
{
    private List<ToolParamBean> list;
    
    /**
     * The list starts empty rather than null, so callers can iterate over it straight away.
     */
    public B012Response()
    {
        super();
        this.list = new ArrayList<ToolParamBean>();
    }

    public List<ToolParamBean> getList()
    {
        return list;
    }

    public void setList(List<ToolParamBean> list)
    {
        this.list = list;
    }
    
    
}
