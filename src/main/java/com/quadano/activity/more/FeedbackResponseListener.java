/*
 * Volley success callback that passes the raw response to FeedbackActivity's handler in a message
 * with what 11, so the response is processed on the handler's thread.
 */
package com.quadano.activity.more;

import android.os.Message;

import com.android.volley.Response;

class FeedbackResponseListener
	implements Response.Listener
{
	final FeedbackActivity activity;

	FeedbackResponseListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response)
	{
		Message message = new Message();
		message.what = 11;
		message.obj= response;
		activity.handler.sendMessage(message);
	}
}
