/*
 * Demo screen that only attaches the shared date and time picker click listeners to two buttons.
 * It passes each listener the activity and the button it serves, and holds no other state.
 */
package com.quadano.activity.demo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.quadano.R;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateTimePicker;

public class DateActivity extends FragmentActivity {

	private Button btn_choose_date = null;
	private Button btn_choose_time = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datepicker);

		btn_choose_date = (Button) findViewById(R.id.btn_choose_date);
		btn_choose_date.setOnClickListener(new DatePickerLauncher(this, btn_choose_date));

		btn_choose_time = (Button) findViewById(R.id.btn_choose_time);
		btn_choose_time.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, btn_choose_time));
	}
}
