/*
 * Collects a monthly income and a period in months, multiplies them, and returns the product as a
 * formatted string under "resultCharge" to the screen that started it. The confirm case of doClick
 * calls calculate, which validates both fields and sets inputValid, errorMessage and
 * lostIncomeResult. Only a valid result finishes with RESULT_OK; otherwise the message is shown as
 * a toast. The back button finishes without a result.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.util.ValidationUtils;

public class TrafficClaimLostIncomeActivity extends BaseFragmentActivity {

	private EditText monthlyIncomeInput, periodInput;
	private TextView monthlyIncomeLabel, periodLabel;

	private float monthlyIncome, period;

	private String lostIncomeResult;

	// 给用户的错误信息
	String errorMessage = "";

	// 输入内容是否正确
	boolean inputValid = false;

	public void doClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.common_title_bar_back:
			finish();
			break;

		case R.id.lost_income_confirm_btn:
			calculate();
			// calculate has just set inputValid. A result is returned only when both fields are
			// non-blank and numeric.
			if (inputValid) {
				intent = new Intent();
				intent.putExtra("resultCharge", lostIncomeResult);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				showToast(errorMessage);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Blank or non-numeric fields set inputValid to false and choose the message shown by doClick.
	 */
	private void calculate() {
		String incomeStr = monthlyIncomeInput.getText().toString().trim();
		String periodStr = periodInput.getText().toString().trim();

		// Income is checked before the period, so with both fields blank only the income message
		// appears.
		if (ValidationUtils.isBlank(incomeStr)) {
			inputValid = false;
			errorMessage = "月收入不能为空！";

		} else if (ValidationUtils.isBlank(periodStr)) {
			inputValid = false;
			errorMessage = "时长不能为空！";
		} else {
			try {
				// inputValid is set first and cleared if either parse throws. A failed parse
				// leaves any earlier lostIncomeResult in place, but doClick does not return it.
				inputValid = true;
				monthlyIncome = Float.parseFloat(incomeStr);
				period = Float.parseFloat(periodStr);
				// Example: 3000 per month for 2.5 months gives 7500, which formatFloat turns into
				// text that the calling screen parses back as a double.
				lostIncomeResult = ValidationUtils.formatFloat(monthlyIncome
						* period);
			} catch (NumberFormatException e) {
				inputValid = false;
				errorMessage = "请输入有效的数字！";
			}
		}

	}

	private void initViews() {
		((TextView) findViewById(R.id.common_title_txt_tv)).setText("误工费");
		findViewById(R.id.common_title_text_tv).setVisibility(View.GONE);
		monthlyIncomeInput = (EditText) findViewById(R.id.edit_lost_income);
		periodInput = (EditText) findViewById(R.id.edit_lost_income_period);
		monthlyIncomeLabel = (TextView) findViewById(R.id.text_lost_income_label);
		periodLabel = (TextView) findViewById(R.id.text_lost_income_period_label);
		monthlyIncomeLabel.setText("务工月收入：");
		periodLabel.setText("误工时长（月）：");
		bindClicks();
	}

	private void bindClicks() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lost_income);
		initViews();
	}

}
