/*
 * Keeps the selection twice, in the int fields and in calendar, and the wheels show the fields.
 * updateDateControls copies calendar into the fields and wheels, and notifyDateTimeChanged writes
 * the fields back into calendar and reports them. updateDayPicker keeps the day wheel's upper
 * bound and the day field valid for the chosen year and month. The listeners set in the
 * constructor receive each wheel change.
 */
package com.quadano.activity.dateDialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.quadano.component.widget.DateFormatEnum;

import java.util.Calendar;

/**
 * 日期时间选择控件：年、月、日、时、分五个滚轮。
 * 日期格式里没有时(H)或分(m)时，对应的滚轮不显示。month 从 0 开始，与 Calendar.MONTH 一致。
 */
public class DateTimePicker extends FrameLayout {

	NumberPicker yearPicker;
	NumberPicker monthPicker;
	NumberPicker dayPicker;
	NumberPicker hourPicker;
	NumberPicker minutePicker;

	int year, month, day, hour, minute;

	/** 当前选中的日期时间 */
	Calendar calendar;

	private OnDateTimeChangedListener onDateTimeChangedListener;

	public DateTimePicker(Context context, DateFormatEnum dateFormat) {
		super(context);
		calendar = Calendar.getInstance();

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);

		yearPicker = addPicker(context, row, 1900, 2100);
		monthPicker = addPicker(context, row, 0, 11);
		// 显示 1-12 月，值仍为 0-11
		String[] months = new String[12];
		for (int i = 0; i < 12; i++) {
			months[i] = String.valueOf(i + 1);
		}
		monthPicker.setDisplayedValues(months);
		dayPicker = addPicker(context, row, 1, 31);
		hourPicker = addPicker(context, row, 0, 23);
		minutePicker = addPicker(context, row, 0, 59);

		String format = dateFormat == null ? null : dateFormat.getFormat();
		// The checks are case-sensitive: "yyyy-MM-dd" contains neither 'H' nor 'm' ('M' is the
		// month), so hour and minute are hidden; a null format keeps all five wheels.
		if (format != null && format.indexOf('H') < 0) {
			hourPicker.setVisibility(View.GONE);
		}
		if (format != null && format.indexOf('m') < 0) {
			minutePicker.setVisibility(View.GONE);
		}

		updateDateControls();

		// 每个滚轮的监听器读取它及它之前的滚轮
		yearPicker.setOnValueChangedListener(new YearMonthListener(this));
		monthPicker.setOnValueChangedListener(new YearMonthListener(this));
		dayPicker.setOnValueChangedListener(new YearMonthDayListener(this));
		hourPicker.setOnValueChangedListener(new DateHourListener(this));
		minutePicker.setOnValueChangedListener(new DateTimeListener(this));

		addView(row);
	}

	private NumberPicker addPicker(Context context, LinearLayout row, int min, int max) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		// Stops the wheel's inner text field from taking focus and bringing up the keyboard.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Zero width with weight 1 shares the row evenly among the wheels that are not GONE.
		row.addView(picker, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	/**
	 * 按 calendar 刷新各字段和滚轮
	 */
	void updateDateControls() {
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		yearPicker.setValue(year);
		monthPicker.setValue(month);
		updateDayPicker(year, month);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		dayPicker.setValue(day);
		hourPicker.setValue(hour);
		minutePicker.setValue(minute);
	}

	/**
	 * 按年月重设日的最大值；原来的日超出该月天数时取该月最后一天
	 */
	void updateDayPicker(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Using day 1 keeps set from rolling over into the next month; getActualMaximum then
		// gives, for example, 28 for year 2023 and month 1 (February).
		c.set(year, month, 1);
		dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
		// Example: a wheel at 31 reads 30 after month 3 (April).
		day = dayPicker.getValue();
	}

	/**
	 * 把字段写回 calendar，再通知监听器
	 */
	void notifyDateTimeChanged() {
		// Seconds and milliseconds keep whatever values calendar held before.
		calendar.set(year, month, day, hour, minute);
		if (onDateTimeChangedListener != null) {
			onDateTimeChangedListener.onDateTimeChanged(this, year, month, day, hour, minute);
		}
	}

	public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
		this.onDateTimeChangedListener = listener;
	}
}
