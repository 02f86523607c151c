/*
 * Binds each FeedBackBean row of the feedback list: the user's message and its date, then the
 * reply and its date. The bean's flag controls the R.id.bruge view: 0 hides it and 1 shows it.
 */
package com.quadano.activity.more;

import android.content.Context;
import android.view.View;

import com.quadano.R;
import com.syneno.app.bean.FeedBackBean;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class FeedbackAdapter extends QuickAdapter
{
  final FeedbackActivity activity;

  FeedbackAdapter(FeedbackActivity activity, Context context, int layoutId, List data)
  {
    super(context, layoutId, data);
    this.activity = activity;
  }

  protected void bindFeedback(BaseAdapterHelper helper, FeedBackBean feedback)
  {
    helper
      .setText(R.id.name, "我").setText(R.id.date  ,feedback.getFeedBackDate())
      .setText(R.id.desc, feedback.getContent()).setText(R.id.reply, "回复：")
      .setText(R.id.replydate, feedback.getReplyDate()).setText(R.id.replycontent, feedback.getReply());

    // Any other flag value leaves that view's visibility unchanged.
    if (0 == feedback.getFlag())
    	helper.getView(R.id.bruge).setVisibility(View.GONE);
    else if (1 == feedback.getFlag())
    	helper.getView(R.id.bruge).setVisibility(View.VISIBLE);
  }

  @Override
  protected void convert(BaseAdapterHelper helper, Object item)
  {
    // QuickAdapter is used raw, so items arrive as Object; the cast requires the list to hold only
    // FeedBackBean.
    bindFeedback(helper, (FeedBackBean)item);
  }
}
