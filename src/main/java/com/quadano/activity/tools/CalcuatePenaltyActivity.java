/*
 * Computes a late-payment penalty from an amount, two dates picked through date-picker buttons,
 * and a rate with a chosen unit. submit reads and checks the inputs in order, turns the two dates
 * into a whole-day count and the entered percent into a fraction, then passes them to calculate.
 * calculate converts that rate to a daily rate using the unit in rateType and fills the result
 * rows. The date buttons' own text carries the picked dates, and the fixed placeholder texts mean
 * that nothing has been chosen yet.
 */
package com.quadano.activity.tools;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.widget.DatePickerLauncher;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Calendar;

/**
 * 功能：计算逾期罚息
 */
public class CalcuatePenaltyActivity extends BaseFragmentActivity implements View.OnClickListener{
	Button startDateButton;
	Button endDateButton;
	private Button calculateButton;
	private Button resetButton;
	private LinearLayout rateTypeLayout;
	TextView noticeText;
	private TextView daysText;
	private TextView dailyRateText;
	private TextView penaltyText;
	private EditText amountEdit;
	private EditText rateEdit;
	/**
	 * Holds the most recently shown prompt; each validation failure replaces it with a new one.
	 */
	private Toast toast;
	LinearLayout resultLayout;
	/**
	 * Unit of the entered rate as read by calculate; as an int field it starts at 0, so the rate
	 * counts as daily until another unit is set.
	 */
	int rateType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_calc_penalty);
		initViews();
	}

	private void initViews(){
		((TextView) findViewById(R.id.headerText)).setText(R.string.title_penalty);
		findViewById(R.id.chooseCityText).setVisibility(View.GONE);
		
		((ImageView) findViewById(R.id.backToMainImg)).setOnClickListener(new PenaltyFinishListener(this));
		
		this.amountEdit = (EditText) this.findViewById(R.id.amount);
		
		this.startDateButton = (Button) this.findViewById(R.id.start_date_btn);
		this.endDateButton = (Button) this.findViewById(R.id.end_date_btn);
		
		this.rateEdit = (EditText) this.findViewById(R.id.rate);
		this.rateTypeLayout = (LinearLayout) this.findViewById(R.id.rate_unit);
		
		this.noticeText = (TextView) this.findViewById(R.id.notice);
		
		this.daysText = ((TextView) this.findViewById(R.id.days));
		this.dailyRateText = ((TextView) this.findViewById(R.id.daily_rate));
		this.penaltyText = ((TextView) this.findViewById(R.id.penalty));
		
		this.calculateButton = ((Button) this.findViewById(R.id.calc_submit));
		this.resetButton = ((Button) this.findViewById(R.id.calc_reset));
		this.calculateButton.setEnabled(true);
		
		this.resultLayout = ((LinearLayout) this.findViewById(R.id.result_layout));
		
		this.startDateButton.setOnClickListener(new DatePickerLauncher(CalcuatePenaltyActivity.this, this.startDateButton));
		// Each date button gets a watcher tagged with its own id, so one watcher class can tell
		// which date changed.
		this.startDateButton.addTextChangedListener(new PenaltyTextWatcher(this, this.startDateButton.getId()));
		
		this.endDateButton.setOnClickListener(new DatePickerLauncher(CalcuatePenaltyActivity.this, this.endDateButton));
		this.endDateButton.addTextChangedListener(new PenaltyTextWatcher(this, this.endDateButton.getId()));
		
		this.calculateButton.setOnClickListener(this);
		this.resetButton.setOnClickListener(this);
		// The rate-unit row and the calculate and reset buttons all route to onClick below, while
		// the back image uses its own finish listener.
		this.rateTypeLayout.setOnClickListener(this);
	}
	
	private void showRateTypeDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The items run day, month, year, the same order as the 0, 1, 2 units that calculate
		// expects in rateType.
		String[] items = {"每逾期一天","每逾期一月","每逾期一年"};
		
		builder.setTitle("选择利率方式");
		builder.setItems(items, new PenaltyUnitListener(this));
		builder.show();
	}
	
	/**
	 * 功能：重置计算器
	 */
	private void resetForm(){
		this.amountEdit.setText("");
		// These placeholder texts are what submit compares against to decide that a date is still
		// unchosen, so they must stay identical to the strings there.
		this.startDateButton.setText("起算日期");
		this.endDateButton.setText("截止日期");
		this.rateEdit.setText("");
		// rateType is left as it was, so the chosen unit survives a reset.
		this.resultLayout.setVisibility(View.GONE);
	}
	
	private void calculate(Double amount, int days, Double dailyRate){
		String startDateStr = this.startDateButton.getText().toString();
		String endDateStr = this.endDateButton.getText().toString();
		// Compares the two button texts as plain strings rather than as dates; when the start text
		// sorts after the end text, a prompt is shown and no result appears.
		if(startDateStr.compareTo(endDateStr) > 0){
			toast = Toast.makeText(getApplicationContext(), "输入的日期有误，请重新输入", Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		
		// convert the entered rate to a daily rate: 0 = per day, 1 = per month, 2 = per year
		Double rate = null;
		if(this.rateType!=0) {
			if(this.rateType==1) {
				// Months count as 30 days and years as 360, so a monthly rate of 0.015 (1.5 typed
				// in) becomes 0.0005 per day.
				rate = dailyRate/30;
			} else if(this.rateType==2) {
				rate = dailyRate/360;
			} 
		} else {
			rate = dailyRate;
		}
		
		// Example: amount 10000, 30 days and a daily rate of 0.0005 give 150.0.
		Double penaltyDouble = (amount * days * rate);
		BigDecimal bigDecimal = new BigDecimal(penaltyDouble);
		// Rounds half-up to cents before display; the BigDecimal is built from the double, so its
		// exact binary value is what gets rounded.
		bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
		penaltyDouble = bigDecimal.doubleValue();
		// The default-locale formatter without grouping prints 150.0 as 150 and 1234.5 as 1234.5,
		// with at most three fraction digits.
		NumberFormat formatter =  NumberFormat.getInstance();  
		formatter.setGroupingUsed(false);
		
		this.daysText.setText(String.valueOf(days) + "天");
		// The daily rate is shown with six decimals, e.g. 0.000500.
		this.dailyRateText.setText(String.format("%.6f", rate) + "每天");
		this.penaltyText.setText(formatter.format(penaltyDouble) + "元");
		
		this.resultLayout.setVisibility(View.VISIBLE);
	}
	
	private Calendar parseDate(String dateStr){
		
		// Expects three hyphen-separated numbers: year, month and day. Fewer parts throw
		// ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
		String[] secondsArray = dateStr.split("-");
		
		
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(secondsArray[0]));
		// Calendar months are zero-based, hence the minus one.
		cal.set(Calendar.MONTH, Integer.parseInt(secondsArray[1])-1);
		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(secondsArray[2]));
		// Clearing the time of day leaves both dates at midnight, so their difference is a
		// multiple of a day.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}
	
	private void submit(){
		String amountString = this.amountEdit.getText().toString();
		// An empty amount field is rejected with a prompt before any parsing.
		if("".equals(amountString) || amountString == null){
			toast = Toast.makeText(getApplicationContext(), "请输入标的金额", Toast.LENGTH_SHORT);
			toast.show();
			return ;
		}
		// Text that is not a number is rejected with a prompt.
		Double amount;
		try {
			amount = Double.valueOf(amountString);
		} catch (NumberFormatException e) {
			toast = Toast.makeText(getApplicationContext(), "请输入标的金额", Toast.LENGTH_SHORT);
			toast.show();
			return ;
		}
		String startDateStr = this.startDateButton.getText().toString();
		String endDateStr = this.endDateButton.getText().toString();

		if(startDateStr.equals("起算日期")){
			toast = Toast.makeText(getApplicationContext(), "请选择开始日期", Toast.LENGTH_SHORT);
			toast.show();
			return ;
		}
		if(endDateStr.equals("截止日期")){
			toast = Toast.makeText(getApplicationContext(), "请选择结束日期", Toast.LENGTH_SHORT);
			toast.show();
			return ;
		}
		
		Calendar startCal = parseDate(startDateStr);
		Calendar endCal = parseDate(endDateStr);
		
		// Dates picked in reverse order are swapped so the day count is not negative; calculate
		// then checks the order of the button texts again on its own.
		if(startCal.getTimeInMillis() > endCal.getTimeInMillis()){
			Calendar tmp = startCal;
			startCal = endCal;
			endCal = tmp;
		}
		
		long delta = endCal.getTimeInMillis() - startCal.getTimeInMillis();
		// Milliseconds are divided by 86,400,000 and truncated, so 30 full days give 30 and the
		// same date twice gives 0.
		long deltaDays = delta / (1000*60*60*24);
		// Converts the long day count to int through its decimal text.
		int days = Integer.parseInt(String.valueOf(deltaDays));
		
		String rateString = this.rateEdit.getText().toString();
		
		if("".equals(rateString) || rateString == null) {
			toast = Toast.makeText(getApplicationContext(), "请输入利率", Toast.LENGTH_SHORT);
			toast.show();
			return ;
		}
		Double rate;
		try {
			// The rate is typed as a percent, so 0.05 becomes 0.0005.
			rate = Double.valueOf(rateString) / 100;
		} catch (NumberFormatException e) {
			toast = Toast.makeText(getApplicationContext(), "请输入利率", Toast.LENGTH_SHORT);
			toast.show();
			return ;
		}
		
		// Hands over the parsed values; the amount is not checked for sign or range.
		calculate(amount, days, rate);
	}

	/**
	 * Finishes the screen when the back image is the clicked view; other ids are ignored.
	 */
	public void doClick(View view){
		switch(view.getId()){
		case R.id.backToMainImg:
			this.finish();
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches clicks from the rate-unit row and from the calculate and reset buttons.
		switch(v.getId()){
		case R.id.rate_unit:
			this.showRateTypeDialog();
			break;
		case R.id.calc_submit:
			this.submit();
			break;
		case R.id.calc_reset:
			this.resetForm();
			break;
		}
	}

}
