/*
 * Confirm handler for the DateTimeButton dialog. It reads year, month, day, hour and minute
 * straight from the pickers into calendar, so calendar ends with exactly what the pickers show,
 * then refreshes the text. Seconds and milliseconds keep their earlier values.
 */
package com.quadano.activity;

import android.content.DialogInterface;

import java.util.Calendar;

class PositiveClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog1, int whichButton) {
		button.calendar.set(Calendar.YEAR, button.datePicker.getYear());
		button.calendar.set(Calendar.MONTH, button.datePicker.getMonth());
		button.calendar.set(Calendar.DAY_OF_MONTH,
				button.datePicker.getDayOfMonth());
		button.calendar.set(Calendar.HOUR_OF_DAY, button.timePicker
				.getCurrentHour().intValue());
		button.calendar.set(Calendar.MINUTE, button.timePicker
				.getCurrentMinute().intValue());
		button.updateText();
	}

	final DateTimeButton button;

	PositiveClickListener(DateTimeButton button) {
		this.button = button;
	}
}
