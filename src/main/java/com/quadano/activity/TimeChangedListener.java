/*
 * Writes each time change from the TimePicker into DateTimeButton.calendar as hour of day, 0 to
 * 23, and minute. The button text is refreshed only by the confirm handler.
 */
package com.quadano.activity;

import android.widget.TimePicker;

import java.util.Calendar;

class TimeChangedListener implements TimePicker.OnTimeChangedListener {

	@Override
	public void onTimeChanged(TimePicker timePicker, int hour, int min) {
		button.calendar.set(Calendar.HOUR_OF_DAY, hour);
		button.calendar.set(Calendar.MINUTE, min);
	}

	final DateTimeButton button;

	TimeChangedListener(DateTimeButton button) {
		this.button = button;
	}
}
