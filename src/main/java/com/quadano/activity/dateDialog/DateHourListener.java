/*
 * Copies the year, month, day and hour wheels into the shared DateTimePicker fields whenever one
 * of them changes, then fires the picker's change notification.
 */
package com.quadano.activity.dateDialog;

import android.widget.NumberPicker;

class DateHourListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker picker;

	DateHourListener(DateTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Every wheel is read again rather than only the one that moved, so the arguments passed
		// in are not used.
		this.picker.year = this.picker.yearPicker.getValue();
		this.picker.month = this.picker.monthPicker.getValue();
		this.picker.day = this.picker.dayPicker.getValue();
		this.picker.hour = this.picker.hourPicker.getValue();
		// Minute is not read here, so the picker's minute field keeps its earlier value.
		this.picker.notifyDateTimeChanged();
	}

}
