/*
 * Copies all five wheels, year through minute, into the shared DateTimePicker fields on any change
 * and then fires its change notification.
 */
package com.quadano.activity.dateDialog;

import android.widget.NumberPicker;

class DateTimeListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker picker;

	DateTimeListener(DateTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Every wheel is read again rather than only the changed one, so the arguments passed in
		// are not used.
		this.picker.year = this.picker.yearPicker.getValue();
		this.picker.month = this.picker.monthPicker.getValue();
		this.picker.day = this.picker.dayPicker.getValue();
		this.picker.hour = this.picker.hourPicker.getValue();
		this.picker.minute = this.picker.minutePicker.getValue();
		this.picker.notifyDateTimeChanged();
	}
}
