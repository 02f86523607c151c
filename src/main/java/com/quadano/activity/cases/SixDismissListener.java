/*
 * Dialog button handler for CaseTypeSixActivity that only dismisses the dialog, without finishing
 * the activity.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class SixDismissListener implements DialogInterface.OnClickListener {

	final CaseTypeSixActivity activity;

	SixDismissListener(CaseTypeSixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
