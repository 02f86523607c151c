/*
 * Click listener that only finishes the CaseDetailActivity it was built with.
 */
package com.quadano.activity;

import android.view.View;

class CaseDetailFinishListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final CaseDetailActivity activity;

	CaseDetailFinishListener(CaseDetailActivity baseactivity) {
		activity = baseactivity;
	}
}
