/*
 * Moves the picker's Calendar by whole days when the day wheel turns, then redraws the date
 * controls and notifies listeners.
 */
package com.quadano.activity.dateDialog;

import android.widget.NumberPicker;

import java.util.Calendar;

class DayOffsetListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker picker;

	DayOffsetListener(DateTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Applies the difference, not the value: turning from 5 to 6 adds one day, and Calendar
		// carries over into the next month or year when needed.
		this.picker.calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
		this.picker.updateDateControls();
		this.picker.notifyDateTimeChanged();
	}
}
