/*
 * Volley error callback for submitting feedback; it only shows the error message as a toast and
 * leaves the typed text in place.
 */
package com.quadano.activity.more;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackSubmitErrorListener
	implements Response.ErrorListener
{
	final FeedbackActivity activity;

	FeedbackSubmitErrorListener(FeedbackActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error)
	{
		activity.showToast(error.getMessage());
	}
}
