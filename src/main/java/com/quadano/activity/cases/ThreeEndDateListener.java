/*
 * Receives the text picked in a date dialog and writes it into CaseTypeThreeActivity's
 * endDateButton label.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class ThreeEndDateListener implements OnDialogResultListener {
	
	final CaseTypeThreeActivity activity;
	
	ThreeEndDateListener(CaseTypeThreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(AlertDialog dialog, String text) {
		activity.endDateButton.setText(text);
	}
}
