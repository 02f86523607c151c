/*
 * Finishes helpActivity when the attached view is clicked.
 */
package com.quadano.activity.user;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final helpActivity activity;

	FinishClickListener(helpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
