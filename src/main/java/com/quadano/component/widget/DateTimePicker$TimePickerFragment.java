package com.quadano.component.widget;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DateTimePicker$TimePickerFragment extends DialogFragment {
	/**
	 * Nothing in this class assigns this listener, so it stays null here.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener = null;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// The 12- or 24-hour layout follows the device setting.
		return new TimePickerDialog(getActivity(), timeSetListener,
				hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));
	}
}
