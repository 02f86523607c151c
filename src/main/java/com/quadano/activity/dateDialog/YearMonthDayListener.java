/*
 * Copies the year, month and day wheels into the shared DateTimePicker fields after any change and
 * notifies listeners; the hour and minute fields keep their earlier values.
 */
package com.quadano.activity.dateDialog;

import android.widget.NumberPicker;

class YearMonthDayListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker picker;

	YearMonthDayListener(DateTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		this.picker.year = this.picker.yearPicker.getValue();
		this.picker.month = this.picker.monthPicker.getValue();
		this.picker.day = this.picker.dayPicker.getValue();
		this.picker.notifyDateTimeChanged();
	}

}
