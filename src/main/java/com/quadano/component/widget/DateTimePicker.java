/*
 * Date and time picker helpers. Two DialogFragments open the platform pickers preset to the
 * current date or time. Each hands the choice to a listener that must be set before the dialog is
 * created. DefaultTimeOnClickListener shows the time fragment on click and is also its listener,
 * writing the picked time zero-padded into the button.
 */
package com.quadano.component.widget;

import com.quadano.R;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期时间选择器工具
 */
public class DateTimePicker {

	/** 一位数时补零为两位 */
	public static String padTwoDigits(int i) {
		String istr = "" + i;
		// Only one-character strings get padded: 7 becomes "07", 12 stays "12", and -5 stays "-5".
		if (istr.length() == 1) {
			istr = "0" + istr;
		}
		return istr;
	}

	public static class DatePickerFragment extends DialogFragment {		
		private DatePickerDialog.OnDateSetListener dateSetListener = null;
				
		/**设置日期选择回调*/
		public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
			// Read in onCreateDialog, so it must be set before show; a null listener gives a
			// dialog with no callback.
			this.dateSetListener = dateSetListener;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, which DatePickerDialog also expects, so it is passed
			// through unchanged.
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);
		
			DatePickerDialog dp = new DatePickerDialog(getActivity(), dateSetListener, year, month, day);

			return dp;
		}
	}

	public static class TimePickerFragment extends DialogFragment {
		private TimePickerDialog.OnTimeSetListener timeSetListener = null;

		/**设置时间选择回调*/
		public void setTimeSetListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
			this.timeSetListener = timeSetListener;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);

			// 12- or 24-hour mode follows the device setting.
			return new TimePickerDialog(getActivity(), timeSetListener,
					hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));
		}
	}

	/**
	 * Click listener that opens a time picker and writes the chosen time as "HH:mm" into
	 * targetButton; the time half of DatePickerLauncher.
	 */
	public static class DefaultTimeOnClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

		private Activity activity = null;
		private Button targetButton = null;

		public DefaultTimeOnClickListener(Activity activity, Button targetButton) {
			this.activity = activity;
			this.targetButton = targetButton;
		}

		@Override
		public void onClick(View v) {
			TimePickerFragment tf = new TimePickerFragment();
			// Set before show so that onCreateDialog passes this object to the dialog.
			tf.setTimeSetListener(this);
			// activity must be a FragmentActivity, or the cast throws ClassCastException.
			tf.show(((FragmentActivity) activity).getSupportFragmentManager(), "timePicker");
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			targetButton.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
			// After a pick, the text colour switches to black.
			targetButton.setTextColor(activity.getResources().getColor(R.color.black));
		}
	}

}
