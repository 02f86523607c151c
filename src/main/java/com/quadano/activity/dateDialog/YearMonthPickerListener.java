/*
 * Does the same as YearMonthListener: on a year or month change it stores both values in the
 * shared DateTimePicker, passes them to updateDayPicker, then fires the change notification.
 */
package com.quadano.activity.dateDialog;

import android.widget.NumberPicker;

class YearMonthPickerListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker picker;

	YearMonthPickerListener(DateTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		this.picker.year = this.picker.yearPicker.getValue();
		this.picker.month = this.picker.monthPicker.getValue();
		this.picker.updateDayPicker(this.picker.yearPicker.getValue(), this.picker.monthPicker.getValue());
		this.picker.notifyDateTimeChanged();
	}
}
