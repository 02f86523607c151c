/*
 * Writes each date change from the DatePicker into DateTimeButton.calendar as it happens.
 * monthOfYear is zero-based like Calendar.MONTH, so no shift is needed, and the button text is not
 * refreshed here.
 */
package com.quadano.activity;

import android.widget.DatePicker;

import java.util.Calendar;

class DateChangedListener implements DatePicker.OnDateChangedListener {

	@Override
	public void onDateChanged(DatePicker datePicker, int year,
			int monthOfYear, int dayOfMonth) {
		button.calendar.set(Calendar.YEAR, year);
		button.calendar.set(Calendar.MONTH, monthOfYear);
		button.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	}

	final DateTimeButton button;

	DateChangedListener(DateTimeButton button) {
		this.button = button;
	}
}
