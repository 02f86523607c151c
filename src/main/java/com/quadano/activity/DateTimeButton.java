/*
 * A button that shows a date and time as yyyy-MM-dd HH:mm and edits it in a dialog. calendar,
 * which starts at the current time, is the state every listener shares. DateChangedListener and
 * TimeChangedListener write picker changes into it live, and PositiveClickListener copies the
 * final picker values and calls updateText. NegativeClickListener does nothing, so a cancel keeps
 * the live changes in calendar without refreshing the text.
 */
package com.quadano.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.quadano.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeButton extends Button
{
	private AlertDialog dialog;
	private Button displayButton;
	public Calendar calendar = Calendar.getInstance(Locale.CHINA);
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	TimePicker timePicker;
	DatePicker datePicker;

	public DateTimeButton(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		setGravity(3);
		setTextColor(Color.BLACK);
		setOnClickListener(new DateTimeClickListener(this));
		updateText();
	}

	public DateTimeButton(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		init();
	}

	/**
	 * This constructor skips init, so the button gets no click listener of its own; updateText
	 * also writes into displayButton.
	 */
	public DateTimeButton(Context context, Button button)
	{
		super(context);
		displayButton = button;
	}

	public AlertDialog showDialog()
	{
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.date_time_dialog, null);
		datePicker = (DatePicker) linearLayout.findViewById(R.id.date_picker);
		timePicker = (TimePicker) linearLayout.findViewById(R.id.time_picker);

		// For the other two constructors init runs again here, registering a fresh click listener
		// and refreshing the text from calendar.
		if (displayButton == null)
		{
			init();
		}

		timePicker.setIs24HourView(true);
		TimePicker.OnTimeChangedListener onTimeChangedListener = new TimeChangedListener(this);
		timePicker.setOnTimeChangedListener(onTimeChangedListener);
		final DatePicker.OnDateChangedListener dateChangedListener = new DateChangedListener(this);
		// Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and 11 and 12 below are HOUR_OF_DAY
		// and MINUTE, so the pickers open on the calendar's values.
		datePicker.init(calendar.get(1), calendar.get(2), calendar.get(5), dateChangedListener);

		timePicker.setCurrentHour(calendar.get(11));
		timePicker.setCurrentMinute(calendar.get(12));
		dialog = new AlertDialog.Builder(getContext()).setTitle("设置日期时间").setView(linearLayout).setPositiveButton("确定", new PositiveClickListener(this)).setNegativeButton("取消", new NegativeClickListener(this)).show();

		return dialog;
	}

	public void updateText()
	{
		if (displayButton != null)
		{
			displayButton.setText(dateFormat.format(calendar.getTime()));
		}
		setText(dateFormat.format(calendar.getTime()));
	}

	public String getDateString()
	{
		return dateFormat.format(calendar.getTime());
	}

	public void setDate(String date)
	{
		try
		{
			try
			{
				// An unparsable string leaves calendar unchanged, and updateText still runs.
				calendar.setTime(dateFormat.parse(date));
			}
			catch (ParseException parseException)
			{
				parseException.printStackTrace();
			}
			updateText();
		}
		catch (android.net.ParseException parseException)
		{
			parseException.printStackTrace();
		}
	}
}
