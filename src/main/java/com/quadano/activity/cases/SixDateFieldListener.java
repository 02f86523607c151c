/*
 * Receives the text picked in a date dialog and writes it into CaseTypeSixActivity's dateButton
 * label.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class SixDateFieldListener implements OnDialogResultListener {
	
	final CaseTypeSixActivity activity;
	
	SixDateFieldListener(CaseTypeSixActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(AlertDialog dialog, String text) {
		activity.dateButton.setText(text);
	}
}
