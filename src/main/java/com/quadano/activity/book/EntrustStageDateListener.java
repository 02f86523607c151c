/*
 * Receives the date chosen in a date dialog and shows it as the text of the activity's dateButton;
 * the dialog itself is left untouched.
 */
package com.quadano.activity.book;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class EntrustStageDateListener implements OnDialogResultListener {

	final EntrustAddStageActivity activity;

	EntrustStageDateListener(EntrustAddStageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(AlertDialog dialog, String result) {
		activity.dateButton.setText(result);
	}
}
