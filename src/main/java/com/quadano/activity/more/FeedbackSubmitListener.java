/*
 * Handles the server's reply to a feedback submission. On success it clears the input box, reloads
 * the list and shows a success toast; otherwise it shows a failure toast and keeps the text for
 * another try.
 */
package com.quadano.activity.more;

import com.android.volley.Response;
import com.syneno.app.bean.BaseResponse;

class FeedbackSubmitListener
	implements Response.Listener 
{
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onResponse(Object response)
	{
		// Assumes the response is a BaseResponse; any other type throws ClassCastException here.
		if (((BaseResponse)response).isSuccess())
		{
			activity.contentEdit.setText("");
			activity.loadFeedbacks();
			activity.showToast("反馈成功！");
		}else {
			activity.showToast("反馈失败！");
		}
	}
}
