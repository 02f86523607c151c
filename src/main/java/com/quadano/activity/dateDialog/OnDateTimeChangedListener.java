/*
 * Callback through which a DateTimePicker reports its full date and time after each change.
 */
package com.quadano.activity.dateDialog;

public interface OnDateTimeChangedListener {

	public void onDateTimeChanged(DateTimePicker view, int year, int monthOfYear, int dayOfMonth,
	                              int hourOfDay, int minute);
}
