/*
 * Applies the unit picked from the dialog list. Indexes 0, 1 and 2 set noticeText to per day, per
 * month or per year.
 */
package com.quadano.activity.tools;

import android.content.DialogInterface;

class PenaltyUnitListener implements DialogInterface.OnClickListener {
	final CalcuatePenaltyActivity activity;

	PenaltyUnitListener(CalcuatePenaltyActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.noticeText.setText("/天");
		} else if (which == 1) {
			activity.noticeText.setText("/月");
		} else if (which == 2) {
			activity.noticeText.setText("/年");
		}

		// rateType always takes the raw index, even one above 2, where the label is left
		// unchanged.
		activity.rateType = which;

	}
}
