package com.quadano.component.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DateTimePicker$DatePickerFragment extends DialogFragment {		
	private DatePickerDialog.OnDateSetListener dateSetListener = null;
			
	/**设置日期选择回调*/
	public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
		this.dateSetListener = dateSetListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// The dialog opens on the current date each time. Calendar.MONTH is zero-based, which is
		// the form DatePickerDialog takes.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
	
		// The listener must be set before the dialog is created for the chosen date to be
		// delivered.
		DatePickerDialog dp = new DatePickerDialog(getActivity(), dateSetListener, year, month, day);

		return dp;
	}
}
