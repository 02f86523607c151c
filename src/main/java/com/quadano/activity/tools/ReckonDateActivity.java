/*
 * Screen that adds or subtracts a number of days from a picked start date and shows the resulting
 * date. The start date is kept as the text of a button that DatePickerLauncher is attached to. The
 * day count comes from a text field, and a spinner picks the direction. calculate() checks these
 * inputs, turns the date text into a Calendar with parseDate(), then writes the shifted date into
 * resultText and reveals resultLayout. reset() clears the inputs and hides the result; both
 * buttons reach these methods through onClick.
 */
package com.quadano.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.util.ValidationUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReckonDateActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	Button startDateButton;// 开始日期
	Button calcButton;// 计算
	private Button resetButton;// 重置
	ClearEditText dayCountInput;// 天数
	private Toast toast;
	private LinearLayout resultLayout;// 结果layout
	private TextView resultText;// 结果显示

	private Spinner directionSpinner;// 下拉选择前后

	/**
	 * 把日期字符串转换成Calendar对象
	 */
	private Calendar parseDate(String dStrBeginDate) {

		// Expects three hyphen-separated numeric parts in year, month, day order; fewer parts or
		// non-numeric text throw here, as nothing in this method catches. A month part of "3"
		// becomes Calendar index 2, because Calendar months start at zero.
		String[] ts = dStrBeginDate.split("-");
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(ts[0]));
		cal.set(Calendar.MONTH, Integer.parseInt(ts[1]) - 1);
		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(ts[2]));
		// Time fields are zeroed so the result depends only on the chosen date, not on the moment
		// getInstance() was called.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	private void calculate() {
		String startDateStr = startDateButton.getText().toString();

		// 判断是否选择开始日期
		if (startDateStr.equals("")) {
			toast = Toast.makeText(getApplicationContext(), "请选择开始日期",
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		}

		// 天数判断
		int dayCount;
		String dayCountStr = dayCountInput.getText().toString();
		// Any parse failure in this block, such as a count beyond int range, lands in the catch
		// and is reported as a count that is too large.
		try {
			if (dayCountStr.equals("") || !ValidationUtils.isWord(dayCountStr)
					|| Integer.valueOf(dayCountStr) < 0) {
				toast = Toast.makeText(getApplicationContext(), "请输入天数大于0",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
			// A single leading zero is dropped and the field is rewritten, so "05" gives a count
			// of 5 and the input then shows "5".
			if (dayCountStr.charAt(0) == '0') {
				dayCount = Integer.valueOf(dayCountStr.substring(1));
				dayCountInput.setText(dayCount + "");
			} else {
				dayCount = Integer.valueOf(dayCountStr);
			}
		} catch (Exception ex) {
			toast = Toast.makeText(getApplicationContext(), "请输入天数过大",
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		}

		String direction = directionSpinner.getSelectedItem().toString();
		Date result;
		Calendar cal = parseDate(startDateStr);
		// The count is added to or taken from the day of month, and the default lenient Calendar
		// rolls any overflow into neighbouring months and years; day 30 plus 5 in a 31-day month
		// gives day 4 of the next month.
		if (direction.equals("前")) {
			cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)
					- dayCount);
			result = cal.getTime();
			resultText.setText(new SimpleDateFormat("yyyy-MM-dd")
					.format(result));
		} else {
			cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)
					+ dayCount);
			result = cal.getTime();
			resultText.setText(new SimpleDateFormat("yyyy-MM-dd")
					.format(result));
		}
		resultLayout.setVisibility(View.VISIBLE);
	}

	private void reset() {
		startDateButton.setText("");
		dayCountInput.setText("");
		directionSpinner.setSelection(0);
		resultLayout.setVisibility(View.GONE);
		calcButton.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCalc:
			calculate();
			break;
		case R.id.btnReset:
			reset();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reckon_date_sub);

		startDateButton = (Button) findViewById(R.id.btnLeftDate);
		startDateButton.setOnClickListener(new DatePickerLauncher(this,
				startDateButton));
		startDateButton.addTextChangedListener(new ReckonDateWatcher(this,
				startDateButton.getId()));
		resetButton = (Button) findViewById(R.id.btnReset);
		resetButton.setOnClickListener(this);
		calcButton = (Button) findViewById(R.id.btnCalc);
		calcButton.setOnClickListener(this);
		dayCountInput = (ClearEditText) findViewById(R.id.clday_count_input);
		dayCountInput.addTextChangedListener(new ReckonDateWatcher(this,
				dayCountInput.getId()));
		resultLayout = (LinearLayout) findViewById(R.id.reckon_result_layout);
		resultText = (TextView) findViewById(R.id.txt_reckon_result);
		directionSpinner = (Spinner) findViewById(R.id.dirction);
	}
}
