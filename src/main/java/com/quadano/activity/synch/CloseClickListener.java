/*
 * Click handler that finishes the cloud list screen and returns to whatever started it.
 */
package com.quadano.activity.synch;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CloundActivity activity;

	CloseClickListener(CloundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
