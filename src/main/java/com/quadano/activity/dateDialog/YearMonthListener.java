/*
 * When the year or month wheel changes, stores both in the shared DateTimePicker and passes them
 * to updateDayPicker, then notifies listeners.
 */
package com.quadano.activity.dateDialog;

import android.widget.NumberPicker;

class YearMonthListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker picker;

	YearMonthListener(DateTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		this.picker.year = this.picker.yearPicker.getValue();
		this.picker.month = this.picker.monthPicker.getValue();
		// The day field is not copied here, and updateDayPicker is given the wheel values directly
		// rather than the fields just set.
		this.picker.updateDayPicker(this.picker.yearPicker.getValue(), this.picker.monthPicker.getValue());
		this.picker.notifyDateTimeChanged();
	}
}
