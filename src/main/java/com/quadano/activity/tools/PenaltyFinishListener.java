/*
 * Closes CalcuatePenaltyActivity by calling finish when the bound view is clicked.
 */
package com.quadano.activity.tools;

import android.view.View;

class PenaltyFinishListener implements View.OnClickListener {
	final CalcuatePenaltyActivity activity;

	PenaltyFinishListener(CalcuatePenaltyActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
