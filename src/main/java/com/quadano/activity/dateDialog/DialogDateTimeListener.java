/*
 * Passes picker changes on to DateTimeDialog by writing each field into the dialog's Calendar and
 * refreshing the title.
 */
package com.quadano.activity.dateDialog;

import java.util.Calendar;

class DialogDateTimeListener implements OnDateTimeChangedListener {

	final DateTimeDialog dialog;

	DialogDateTimeListener(DateTimeDialog dialog) {
		this.dialog = dialog;
	}

	public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour,
	                              int minute) {
		dialog.calendar.set(Calendar.YEAR, year);
		// The month goes into Calendar.MONTH unchanged, so the picker must report it zero-based (0
		// is January).
		dialog.calendar.set(Calendar.MONTH, month);
		dialog.calendar.set(Calendar.DAY_OF_MONTH, day);
		dialog.calendar.set(Calendar.HOUR_OF_DAY, hour);
		dialog.calendar.set(Calendar.MINUTE, minute);
		// Seconds are cleared so the title and the confirmed result carry no leftover seconds from
		// the initial time.
		dialog.calendar.set(Calendar.SECOND, 0);
		dialog.updateTitle(dialog.calendar.getTimeInMillis());
	}

}
