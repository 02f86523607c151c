/*
 * Copies the string picked in the date dialog straight into startDateButton's text, without
 * parsing or checking it.
 */
package com.quadano.activity.book;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class DatePickedListener implements OnDialogResultListener{
    

	final BookingYenZengIndexActivity activity;
	
	DatePickedListener(BookingYenZengIndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(AlertDialog dialog, String result) {
		activity.startDateButton.setText(result);
	}

}
