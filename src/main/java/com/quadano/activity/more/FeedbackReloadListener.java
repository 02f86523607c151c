/*
 * Callback run when a dismissible widget closes; it reloads the feedback list through
 * FeedbackActivity.loadFeedbacks.
 */
package com.quadano.activity.more;

import com.quadano.component.widget.DismissCallback;

class FeedbackReloadListener
	implements DismissCallback
{
	final FeedbackActivity activity;
	
	FeedbackReloadListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDismissed()
	{
		this.activity.loadFeedbacks();
	}
}
