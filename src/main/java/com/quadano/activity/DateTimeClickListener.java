/*
 * Opens the date-time dialog of its DateTimeButton; each click inflates and shows a new dialog.
 */
package com.quadano.activity;

import android.view.View;

class DateTimeClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		button.showDialog();
	}

	final DateTimeButton button;

	DateTimeClickListener(DateTimeButton button) {
		this.button = button;
	}
}
