/*
 * Reads two dates from picker buttons, puts them in order and shows the gap in days, in weeks and
 * days, and in months and days. Text watchers on both buttons receive every change. reset empties
 * both buttons and disables the calculate button again. calculate expects both buttons to hold a
 * date in the picker's format.
 */
package com.quadano.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.widget.DatePickerLauncher;

import java.util.Calendar;

/**
 * Day count: the number of days between two picked dates, also given in weeks and in months.
 */
public class CalcuateDateActivity extends BaseFragmentActivity implements View.OnClickListener {
	Button startDateButton;// 开始日期
	Button endDateButton;// 结束日期
	Button calculateButton;// 计算
	private Button resetButton;// 重置
	View resultLayout;// 结果layout
	private TextView dayText;
	private TextView weekText;
	private TextView monthText;

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/**
	 * "yyyy-MM-dd", as DatePickerLauncher writes it, to that day at 00:00.
	 */
	private Calendar parseDate(String dateStr) {
		String[] parts = dateStr.split("-");
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// Calendar months count from zero, hence the minus one. clear() first drops the current
		// time of day, so the result is midnight and two dates differ by whole days.
		cal.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		return cal;
	}

	/**
	 * Whole days from start to end; rounding absorbs a daylight-saving hour.
	 */
	private long daysBetween(Calendar start, Calendar end) {
		// Dividing as a double and then rounding turns a 23- or 25-hour day into one day. For
		// example, 90000000 ms over 86400000 is 1.04, which rounds to 1.
		return Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (double) DAY_MILLIS);
	}

	private void calculate() {
		Calendar start = parseDate(startDateButton.getText().toString());
		Calendar end = parseDate(endDateButton.getText().toString());
		// The order of the two dates does not matter.
		if (start.after(end)) {
			Calendar tmp = start;
			start = end;
			end = tmp;
		}
		long days = daysBetween(start, end);

		// Whole months first (e.g. 01-31 to 03-01 is one month, Feb 28, plus 1 day), then the rest.
		int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
				+ end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
		// When the end day of the month is smaller, the last month is not complete. For example,
		// 03-15 to 05-10 counts 2 by month number, then drops to 1.
		if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		Calendar afterMonths = (Calendar) start.clone();
		// Calendar.add clamps the day to the target month's length, so Mar 31 plus one month is
		// Apr 30. restDays is counted from that clamped date.
		afterMonths.add(Calendar.MONTH, months);
		long restDays = daysBetween(afterMonths, end);

		dayText.setText("相差" + days + "天");
		// 17 days shows as 2 weeks and 3 days.
		weekText.setText("合" + (days / 7) + "周" + (days % 7) + "天");
		monthText.setText("合" + months + "个月" + restDays + "天");
		resultLayout.setVisibility(View.VISIBLE);
	}

	private void reset() {
		startDateButton.setText("");
		endDateButton.setText("");
		resultLayout.setVisibility(View.GONE);
		// The calculate button is disabled again because calculate needs both dates present.
		calculateButton.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_calcuate:
			calculate();
			break;
		case R.id.btn_reset:
			reset();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calcuate_date);

		startDateButton = (Button) findViewById(R.id.edittextday);
		startDateButton.setOnClickListener(new DatePickerLauncher(this, startDateButton));
		// Each button opens a date picker, and its watcher reports changes tagged with that
		// button's id.
		startDateButton.addTextChangedListener(new CalcuateDateWatcher(this, startDateButton.getId()));
		endDateButton = (Button) findViewById(R.id.edittext_body_result);
		endDateButton.setOnClickListener(new DatePickerLauncher(this, endDateButton));
		endDateButton.addTextChangedListener(new CalcuateDateWatcher(this, endDateButton.getId()));
		calculateButton = (Button) findViewById(R.id.btn_calcuate);
		calculateButton.setOnClickListener(this);
		resetButton = (Button) findViewById(R.id.btn_reset);
		resetButton.setOnClickListener(this);
		resultLayout = findViewById(R.id.date_result_layout);
		dayText = (TextView) findViewById(R.id.calculte_day);
		weekText = (TextView) findViewById(R.id.calculte_week);
		monthText = (TextView) findViewById(R.id.calculte_month);
	}
}
