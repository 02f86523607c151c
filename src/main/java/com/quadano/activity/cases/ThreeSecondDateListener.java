/*
 * Receives the text picked in a date dialog and writes it into CaseTypeThreeActivity's
 * secondDateButton label.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class ThreeSecondDateListener implements OnDialogResultListener {
	
	final CaseTypeThreeActivity activity;
	
	ThreeSecondDateListener(CaseTypeThreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(AlertDialog dialog, String text) {
		activity.secondDateButton.setText(text);
	}
}
