/*
 * Dialog button handler that dismisses the dialog and then finishes CaseTypeThreeActivity, closing
 * the screen on confirmation.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class ThreeExitListener implements DialogInterface.OnClickListener {

	final CaseTypeThreeActivity activity;

	ThreeExitListener(CaseTypeThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
