/*
 * Turns a date picked in the dialog into text using the launcher's format pattern and shows it on
 * the launcher's target button in black. If the launcher was given an optional button, that button
 * is enabled too.
 */
package com.quadano.component.widget;

import com.quadano.R;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final DatePickerLauncher owner;
	
	DatePickerDateSetListener(DatePickerLauncher owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
	        int dayOfMonth) {

		String dateString = owner.dateFormat.replace("yyyy", year + "");
		// DatePicker months count from 0, so 1 is added: March arrives as 2 and is passed on as 3.
		// Each token is replaced with digits only, so a later replacement can never match text
		// inserted by an earlier one.
		dateString = dateString.replace("MM", DateTimePicker.padTwoDigits(monthOfYear + 1));
		dateString = dateString.replace("dd", DateTimePicker.padTwoDigits(dayOfMonth));

		if (owner.optionalButton != null)
		{
			owner.optionalButton.setEnabled(true);
		}
		owner.targetButton.setText(dateString);
		owner.targetButton.setTextColor(owner.activity.getResources().getColor(R.color.black));
	}
}
