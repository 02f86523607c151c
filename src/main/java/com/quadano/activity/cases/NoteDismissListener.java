/*
 * Dialog button handler for CaseAddNoteActivity that only dismisses the dialog and leaves the
 * activity open.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class NoteDismissListener implements DialogInterface.OnClickListener {

	final CaseAddNoteActivity activity;

	NoteDismissListener(CaseAddNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
