/*
 * Response for action B011 returning a list of FeedBackBean entries.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

public class B011Response extends BaseResponse
{
    private List<FeedBackBean> feedBacks;
    
    /**
     * Starts with an empty ArrayList, so getFeedBacks returns an empty list rather than null when
     * there are no entries. setFeedBacks can still replace it with null.
     */
    public B011Response()
    {
        super();
        this.feedBacks = new ArrayList<FeedBackBean>();
    }

    public List<FeedBackBean> getFeedBacks()
    {
        return feedBacks;
    }

    public void setFeedBacks(List<FeedBackBean> feedBacks)
    {
        this.feedBacks = feedBacks;
    }
    
    
}
