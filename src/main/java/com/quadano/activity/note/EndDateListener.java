/*
 * Receives the date string chosen in the date dialog and sets it as the text of the editor's
 * end-time button.
 */
package com.quadano.activity.note;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class EndDateListener implements OnDialogResultListener {
	final NoteAddOrEditActivity activity;

	EndDateListener(NoteAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(AlertDialog dialog, String dateStr) {
		activity.endTimeButton.setText(dateStr);//记录结束时间

	}
}
