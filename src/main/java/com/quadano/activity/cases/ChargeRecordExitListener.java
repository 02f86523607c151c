/*
 * Dialog button handler that dismisses the dialog and then finishes ChargeRecordActivity, closing
 * that screen once the user confirms.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class ChargeRecordExitListener implements DialogInterface.OnClickListener {

	final ChargeRecordActivity activity;

	ChargeRecordExitListener(ChargeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
