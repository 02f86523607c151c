/*
 * Computes simple interest on a loan between two chosen dates, splits the range across a table of
 * rate-change dates, and shows a total plus one list row per period. onCreate wires the date
 * buttons, amount field, links and buttons, and puts a text watcher on the three inputs that
 * enables the calculate button once all are non-blank. A calculate click goes through calcuate,
 * which parses the inputs and calls getRateResult. That method rebuilds listItem and rebinds the
 * list through refreshResult before the total is shown. A link swaps the form for a zoomable
 * rate-table image and rewires the back button, and reset empties the inputs and the results.
 */
package com.quadano.activity.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.ZoomImageView;
import com.quadano.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CalcuateLoanInterestActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Per-period breakdown; stays hidden until the detail link toggles it.
	 */
	private ListView calcuate_list_view;
	SimpleAdapter listItemAdapter;
	/**
	 * Rows use the keys "interestTime" and "interestSummary", which must match the from-array in
	 * refreshResult. getRateResult replaces this list with a new one on every calculation.
	 */
	private ArrayList<HashMap<String, Object>> listItem;

	private Button btn_back;
	Button startDateInput;
	Button endDateInput;

	EditText amountInput;

	/**
	 * Read by LoanInterestHandler and LoanInterestTextWatcher, the rate-level form of this screen;
	 * this screen's layout has none of them, so they stay null and those helpers are not attached.
	 */
	View titleView, hintView;
	TextView rateInput;
	Spinner rateSpinner;

	private TextView href_loan_interest_rate;

	Button calculateButton;
	private Button btn_reset;

	private TextView calculte_result;
	private TextView calculte_remark;
	private TextView href_view_calcuate_detail_result;

	private ImageView img_topBanner;

	private Bitmap bmp;
	private ImageView img_rate;
	private ZoomImageView zoomImageView;
	private ScrollView view1;
	private View view2;

	/**
	 * Filled from the window's display metrics in onCreate.
	 */
	private int displayWidth;
	private int displayHeight;
	private float scaleWidth = 1;
	private float scaleHeight = 1;

	/**
	 * Rates as fractions keyed by RateLevel names, filled by the instance initializer below before
	 * onCreate runs; only getRate(int) reads them.
	 */
	Map<String, Float> rate = new HashMap<String, Float>();
	{
		rate.put(RateLevel.ONE.getName(), 0.056f);
		rate.put(RateLevel.TWO.getName(), 0.06f);
		rate.put(RateLevel.THREE.getName(), 0.0615f);
		rate.put(RateLevel.FOUR.getName(), 0.04f);
		rate.put(RateLevel.FIVE.getName(), 0.0655f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calcuate_loan_interest);

		view1 = (ScrollView) findViewById(R.id.view1);

		// view2 is this zoomable rate-table image, and view1 is the form; the rate link and the
		// back button toggle between the two.
		zoomImageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
		// 读取图片资源
		Bitmap icon = BitmapFactory.decodeResource(
				getApplicationContext().getResources(), R.drawable.rate3);
		zoomImageView.setImageBitmap(icon);
		view2 = (View) zoomImageView;

		img_topBanner = (ImageView) findViewById(R.id.topBanner);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;

		bmp = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.rate);
		img_rate = (ImageView) this.findViewById(R.id.img_infos);

		btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		// DatePickerLauncher receives the button itself, and the text it sets on that button fires
		// the watcher added next.
		startDateInput = (Button) this.findViewById(R.id.btn_startDate);
		startDateInput
				.setOnClickListener(new DatePickerLauncher(this,
						startDateInput));
		startDateInput.addTextChangedListener(new MyTextChangeWatcher(
				startDateInput.getId()));

		endDateInput = (Button) this.findViewById(R.id.btn_endTime);
		endDateInput.setOnClickListener(new DatePickerLauncher(this,
				endDateInput));
		endDateInput.addTextChangedListener(new MyTextChangeWatcher(endDateInput
				.getId()));

		amountInput = (EditText) this.findViewById(R.id.txt_charge);
		amountInput.addTextChangedListener(new MyTextChangeWatcher(amountInput
				.getId()));

		href_loan_interest_rate = (TextView) this
				.findViewById(R.id.href_loan_interest_rate);
		href_loan_interest_rate.setOnClickListener(this);

		calculateButton = (Button) this.findViewById(R.id.btn_calcuate);
		calculateButton.setOnClickListener(this);

		btn_reset = (Button) this.findViewById(R.id.btn_reset);
		btn_reset.setOnClickListener(this);

		calculte_result = (TextView) this.findViewById(R.id.calculte_result);
		calculte_remark = (TextView) this.findViewById(R.id.calculte_remark);
		href_view_calcuate_detail_result = (TextView) this
				.findViewById(R.id.href_view_calcuate_detail_result);
		calcuate_list_view = (ListView) this
				.findViewById(R.id.calcuate_list_view);

		// Starts empty so that reset can clear it even before any calculation.
		listItem = new ArrayList<HashMap<String, Object>>();
	}

	/**
	 * Builds a new adapter on each call because getRateResult swaps listItem for a fresh list, and
	 * an old adapter would still show the previous list.
	 */
	private void refreshResult() {
		listItemAdapter = new SimpleAdapter(this, listItem,// 数据源
				R.layout.activity_calcuate_loan_interest_item,// ListItem的XML实现

				// 动态数组与ListItem对应的子项
				new String[] { "interestTime", "interestSummary" },

				// ListItem的XML文件里面的两个TextView ID
				new int[] { R.id.interestTime, R.id.interestSummary });

		calcuate_list_view.setAdapter(listItemAdapter);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// Case labels use resource ids, so the ids must be constants in this module's R class.
		switch (id) {
		case R.id.btn_back:
			this.finish();
		case R.id.href_loan_interest_rate:

			// Shows the rate table image, hides the form and changes the banner.
			view2.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			img_topBanner.setBackgroundResource(R.drawable.banner_table);

			// While the table is shown, back returns to the form instead of closing. The inner
			// handler then sets back to close the activity on its next press.
			btn_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					view2.setVisibility(View.GONE);
					view1.setVisibility(View.VISIBLE);
					img_topBanner.setBackgroundResource(R.drawable.banner_loan);
					btn_back.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CalcuateLoanInterestActivity.this.finish();
						}
					});
				}
			});

			break;
		case R.id.btn_calcuate:
			this.calcuate();
			break;
		case R.id.btn_reset:
			this.reset();
			break;
		case R.id.href_view_calcuate_detail_result:
			// Toggles the per-period list each time the detail link is clicked.
			if (calcuate_list_view.getVisibility() == View.VISIBLE) {
				calcuate_list_view.setVisibility(View.GONE);
			} else {
				calcuate_list_view.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Reads the three inputs, calculates the interest and shows the total. On an amount that does
	 * not parse, it marks the field and stops before any date is read.
	 */
	private void calcuate() {

		String startDateStr = startDateInput.getText().toString();
		String endDateStr = endDateInput.getText().toString();

		String totalChargeStr = amountInput.getText().toString();

		// The button is only enabled for non-blank text, not for numeric text; text that is not
		// a number is marked on the field.
		double totalMoney;
		try {
			totalMoney = Float.parseFloat(totalChargeStr);
		} catch (NumberFormatException e) {
			amountInput.setError("请输入正确的金额");
			return;
		}

		// Both dates must be in year-month-day form split by hyphens, or getCalendar throws.
		Calendar startCalendar = getCalendar(startDateStr);
		Calendar endCalendar = getCalendar(endDateStr);

		double totalLoan = getRateResult(totalMoney, startCalendar, endCalendar);

		// The total appears in a red font span, rounded to two decimals; for example 16.849 shows
		// as "16.85".
		calculte_result.setText(Html.fromHtml("计算结果：您需要交纳的利息是<font color=\"#ff0000\">"
				+ String.format("%.2f", totalLoan) + "元</font>。"));

		calculte_result.setVisibility(View.VISIBLE);

	}

	/**
	 * Walks the rate table from newest to oldest. Each row i covers the span from its own date up
	 * to the previous row's date, and row 0 runs up to the end date. That span is clipped to
	 * [start, end] and charged at column 3. Example: 10000 from 2012-07-06 to 2012-07-16 gives no
	 * span for row 0, since its date lies after the end. Row 1 gives 10 days at 6.15%, which is
	 * 16.85. Row 2's span ends exactly on the start date, so it adds a zero-day row with zero
	 * interest. Older rows are skipped.
	 */
	private double getRateResult(double principalMoney, Calendar startCalendar,
			Calendar endCalendar) {

		// Each row holds an effective date in milliseconds followed by five percent rates. Rows
		// must stay in descending date order, because each row's span ends at the row before it.
		// The dates are built through getCalendar, so they fall at local midnight.
		double[][] rateArray = {
				{ getCalendar("2014-11-22").getTimeInMillis(), 5.60, 5.60,
						6.00, 6.00, 6.15 },
				{ getCalendar("2012-07-06").getTimeInMillis(), 5.60, 6.00,
						6.15, 6.40, 6.55 },
				{ getCalendar("2012-06-08").getTimeInMillis(), 5.85, 6.31,
						6.40, 6.65, 6.80 },
				{ getCalendar("2011-07-07").getTimeInMillis(), 6.10, 6.56,
						6.65, 6.90, 7.05 },
				{ getCalendar("2011-04-06").getTimeInMillis(), 5.85, 6.31,
						6.40, 6.65, 6.80 },
				{ getCalendar("2011-02-09").getTimeInMillis(), 5.60, 6.06,
						6.10, 6.45, 6.60 },
				{ getCalendar("2010-12-26").getTimeInMillis(), 5.35, 5.81,
						5.85, 6.22, 6.40 },
				{ getCalendar("2010-10-19").getTimeInMillis(), 5.10, 5.56,
						5.60, 5.96, 6.14 },
				{ getCalendar("2008-12-23").getTimeInMillis(), 4.86, 5.31,
						5.40, 5.76, 5.94 },
				{ getCalendar("2008-11-27").getTimeInMillis(), 5.04, 5.58,
						5.67, 5.94, 6.12 },
				{ getCalendar("2008-10-30").getTimeInMillis(), 6.03, 6.66,
						6.75, 7.02, 7.20 },
				{ getCalendar("2008-10-09").getTimeInMillis(), 6.12, 6.93,
						7.02, 7.29, 7.47 },
				{ getCalendar("2008-09-16").getTimeInMillis(), 6.21, 7.20,
						7.29, 7.56, 7.74 },
				{ getCalendar("2007-12-21").getTimeInMillis(), 6.57, 7.47,
						7.56, 7.74, 7.83 },
				{ getCalendar("2007-09-15").getTimeInMillis(), 6.48, 7.29,
						7.47, 7.65, 7.83 },
				{ getCalendar("2007-08-22").getTimeInMillis(), 6.21, 7.02,
						7.20, 7.38, 7.56 },
				{ getCalendar("2007-07-21").getTimeInMillis(), 6.03, 6.84,
						7.02, 7.20, 7.38 },
				{ getCalendar("2007-05-19").getTimeInMillis(), 5.85, 6.57,
						6.75, 6.93, 7.20 },
				{ getCalendar("2007-03-18").getTimeInMillis(), 5.67, 6.39,
						6.57, 6.75, 7.11 },
				{ getCalendar("2006-08-19").getTimeInMillis(), 5.58, 6.12,
						6.30, 6.48, 6.84 },
				{ getCalendar("2006-04-28").getTimeInMillis(), 5.40, 5.85,
						6.03, 6.12, 6.39 },
				{ getCalendar("2004-10-29").getTimeInMillis(), 5.22, 5.58,
						5.76, 5.85, 6.12 },
				{ getCalendar("2002-02-21").getTimeInMillis(), 5.04, 5.31,
						5.49, 5.58, 5.76 },
				{ getCalendar("1999-06-10").getTimeInMillis(), 5.58, 5.85,
						5.94, 6.03, 6.21 },
				{ getCalendar("1998-12-07").getTimeInMillis(), 6.12, 6.39,
						6.66, 7.20, 7.56 },
				{ getCalendar("1998-07-01").getTimeInMillis(), 6.57, 6.93,
						7.11, 7.65, 8.01 },
				{ getCalendar("1998-03-25").getTimeInMillis(), 7.02, 7.92,
						9.00, 9.72, 10.35 },
				{ getCalendar("1997-10-23").getTimeInMillis(), 7.65, 8.64,
						9.36, 9.90, 10.53 },
				{ getCalendar("1996-08-23").getTimeInMillis(), 9.18, 10.08,
						10.98, 11.70, 12.42 },
				{ getCalendar("1996-05-01").getTimeInMillis(), 9.72, 10.98,
						13.14, 14.94, 15.12 },
				{ getCalendar("1995-07-01").getTimeInMillis(), 10.08, 12.06,
						13.50, 15.12, 15.30 },
				{ getCalendar("1995-01-01").getTimeInMillis(), 9.00, 10.98,
						12.96, 14.58, 14.76 },
				{ getCalendar("1993-07-11").getTimeInMillis(), 9.00, 10.98,
						12.24, 13.86, 14.04 },
				{ getCalendar("1993-05-15").getTimeInMillis(), 8.82, 9.36,
						10.80, 12.06, 12.24 },
				{ getCalendar("1991-04-21").getTimeInMillis(), 8.10, 8.64,
						9.00, 9.54, 9.72 },
				{ getCalendar("1991-03-21").getTimeInMillis(), 9.00, 10.08,
						10.80, 11.52, 11.88 },
				{ getCalendar("1990-08-21").getTimeInMillis(), 8.64, 9.36,
						10.08, 10.80, 11.16 },
				{ getCalendar("1989-02-01").getTimeInMillis(), 11.34, 11.34,
						12.78, 14.40, 19.26 },
				{ getCalendar("1988-09-01").getTimeInMillis(), 9.00, 9.00,
						9.00, 9.00, 9.00 }, };

		long startTimeStamp = startCalendar.getTimeInMillis();
		long endTimeStamp = endCalendar.getTimeInMillis();

		double totalInterest = 0;

		double interest = 0;
		long days = 0;

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		// The new list replaces the old one, so earlier results are dropped, and refreshResult
		// must run afterwards to show this list.
		listItem = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < rateArray.length; i++) {

			Log.i("#####", totalInterest + "");

			double interestTimestamp = rateArray[i][0];
			// For the newest row there is no later boundary, so the span runs to the end date.
			double nextInteresTimestamp = endTimeStamp;
			if (i > 0) {
				nextInteresTimestamp = rateArray[i - 1][0];
			}

			// 将该利率区间截取到起止日期之内
			if (interestTimestamp < startTimeStamp) {
				// A period that began before the loan started is counted only from the start date.
				interestTimestamp = startTimeStamp;
			}
			if (nextInteresTimestamp > endTimeStamp) {
				nextInteresTimestamp = endTimeStamp;
			}

			// An inverted span means the period lies wholly outside [start, end] and adds nothing.
			// Equal bounds still pass and add a zero-day row.
			if (interestTimestamp <= nextInteresTimestamp) {

				// 算头不算尾
				days = (long) Math.floor((nextInteresTimestamp
						- interestTimestamp) / (1000 * 3600 * 24));
				// The start day is counted and the end day is not; the division by 1000*3600*24
				// truncates partial days. The yearly rate is spread over a 365-day year, leap or
				// not.
				interest = rateArray[i][3] / 100 * principalMoney * days
						/ 365;

				totalInterest += interest;

				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("interestTime",
						df.format(interestTimestamp)
								+ " 至 "
								+ df.format(nextInteresTimestamp)
								+ " 共"
								+ days
								+ "天");
				map.put("interestSummary",
						"利率为：" + rateArray[i][3] + "%，" + "利息为："
								+ String.format("%.2f", interest) + "元");
				listItem.add(map);
			}
		}

		// Rebinds the list so the new rows are shown.
		refreshResult();

		return totalInterest;
	}

	/**
	 * Picks the rate of the first row whose date is on or before the start date, with the column
	 * chosen by loan length in months. Example: a start of 2010-01-01 over 24 months matches the
	 * 2008-12-23 row and its 5.40, so it returns 0.054.
	 */
	@SuppressWarnings("unused")
	private double getRate(Calendar startCalendar, int totalMonth) {

		double[][] rateArray = {
				{ getCalendar("2012-07-06").getTimeInMillis(), 5.60, 6.00,
						6.15, 6.40, 6.55 },
				{ getCalendar("2012-06-08").getTimeInMillis(), 5.85, 6.31,
						6.40, 6.65, 6.80 },
				{ getCalendar("2011-07-07").getTimeInMillis(), 6.10, 6.56,
						6.65, 6.90, 7.05 },
				{ getCalendar("2011-04-06").getTimeInMillis(), 5.85, 6.31,
						6.40, 6.65, 6.80 },
				{ getCalendar("2011-02-09").getTimeInMillis(), 5.60, 6.06,
						6.10, 6.45, 6.60 },
				{ getCalendar("2010-12-26").getTimeInMillis(), 5.35, 5.81,
						5.85, 6.22, 6.40 },
				{ getCalendar("2010-10-19").getTimeInMillis(), 5.10, 5.56,
						5.60, 5.96, 6.14 },
				{ getCalendar("2008-12-23").getTimeInMillis(), 4.86, 5.31,
						5.40, 5.76, 5.94 },
				{ getCalendar("2008-11-27").getTimeInMillis(), 5.04, 5.58,
						5.67, 5.94, 6.12 },
				{ getCalendar("2008-10-30").getTimeInMillis(), 6.03, 6.66,
						6.75, 7.02, 7.20 },
				{ getCalendar("2008-10-09").getTimeInMillis(), 6.12, 6.93,
						7.02, 7.29, 7.47 },
				{ getCalendar("2008-09-16").getTimeInMillis(), 6.21, 7.20,
						7.29, 7.56, 7.74 },
				{ getCalendar("2007-12-21").getTimeInMillis(), 6.57, 7.47,
						7.56, 7.74, 7.83 },
				{ getCalendar("2007-09-15").getTimeInMillis(), 6.48, 7.29,
						7.47, 7.65, 7.83 },
				{ getCalendar("2007-08-22").getTimeInMillis(), 6.21, 7.02,
						7.20, 7.38, 7.56 },
				{ getCalendar("2007-07-21").getTimeInMillis(), 6.03, 6.84,
						7.02, 7.20, 7.38 },
				{ getCalendar("2007-05-19").getTimeInMillis(), 5.85, 6.57,
						6.75, 6.93, 7.20 },
				{ getCalendar("2007-03-18").getTimeInMillis(), 5.67, 6.39,
						6.57, 6.75, 7.11 },
				{ getCalendar("2006-08-19").getTimeInMillis(), 5.58, 6.12,
						6.30, 6.48, 6.84 },
				{ getCalendar("2006-04-28").getTimeInMillis(), 5.40, 5.85,
						6.03, 6.12, 6.39 },
				{ getCalendar("2004-10-29").getTimeInMillis(), 5.22, 5.58,
						5.75, 5.85, 6.12 },
				{ getCalendar("2002-02-21").getTimeInMillis(), 5.04, 5.31,
						5.49, 5.58, 5.76 },
				{ getCalendar("1999-06-10").getTimeInMillis(), 5.58, 5.85,
						5.94, 6.03, 6.21 },
				{ getCalendar("1998-12-07").getTimeInMillis(), 6.12, 6.39,
						6.66, 7.20, 7.56 },
				{ getCalendar("1998-07-01").getTimeInMillis(), 6.57, 6.93,
						7.11, 7.65, 8.01 },
				{ getCalendar("1998-03-25").getTimeInMillis(), 7.02, 7.92,
						9.00, 9.72, 10.35 },
				{ getCalendar("1997-10-23").getTimeInMillis(), 7.65, 8.64,
						9.36, 9.90, 10.53 },
				{ getCalendar("1996-08-23").getTimeInMillis(), 9.18, 10.08,
						10.98, 11.70, 12.42 },
				{ getCalendar("1996-05-01").getTimeInMillis(), 9.72, 10.98,
						13.14, 14.94, 15.12 },
				{ getCalendar("1995-07-01").getTimeInMillis(), 10.08, 12.06,
						13.50, 15.12, 15.30 },
				{ getCalendar("1995-01-01").getTimeInMillis(), 9.00, 10.98,
						12.96, 14.58, 14.76 },
				{ getCalendar("1993-07-11").getTimeInMillis(), 9.00, 10.98,
						12.24, 13.86, 14.04 },
				{ getCalendar("1993-05-15").getTimeInMillis(), 8.82, 9.36,
						10.80, 12.06, 12.24 },
				{ getCalendar("1991-04-21").getTimeInMillis(), 8.10, 8.64,
						9.00, 9.54, 9.72 },
				{ getCalendar("1991-03-21").getTimeInMillis(), 9.00, 10.08,
						10.80, 11.52, 11.88 },
				{ getCalendar("1990-08-21").getTimeInMillis(), 8.64, 9.36,
						10.08, 10.80, 11.16 },
				{ getCalendar("1989-02-01").getTimeInMillis(), 11.34, 11.34,
						12.78, 14.40, 19.26 },
				{ getCalendar("1988-09-01").getTimeInMillis(), 9.00, 9.00,
						9.00, 9.00, 9.00 }, };

		long startTimeStamp = startCalendar.getTimeInMillis();

		double rate = 0;
		// Rows are newest first, so the first match is the rate in force on the start date.
		for (int i = 0; i < rateArray.length; i++) {
			if (startTimeStamp >= rateArray[i][0]) {
				if (totalMonth <= 6) {
					rate = rateArray[i][1];
				} else if (totalMonth <= 12) {
					rate = rateArray[i][2];
				} else if (totalMonth <= 36) {
					rate = rateArray[i][3];
				} else if (totalMonth <= 60) {
					rate = rateArray[i][4];
				} else {
					rate = rateArray[i][5];
				}
				break;
			}
		}
		// Stays 0 if the start date precedes every row; otherwise the percent is converted to a
		// fraction.
		return rate * 0.01;
	}

	/**
	 * Maps a loan length in months to the rate map. For example, 24 falls in (12,36] and gives
	 * 0.0615.
	 */
	@SuppressWarnings("unused")
	private float getRate(int num) {

		if (1 <= num && num <= 6) {
			return rate.get(RateLevel.ONE.getName());
		} else if (6 < num && num <= 12) {
			return rate.get(RateLevel.TWO.getName());
		} else if (12 < num && num <= 36) {
			return rate.get(RateLevel.THREE.getName());
		} else if (36 < num && num <= 60) {
			return rate.get(RateLevel.FOUR.getName());
		} else if (60 < num) {
			return rate.get(RateLevel.FIVE.getName());
		}

		// Reached only when num is below 1.
		return 0;
	}

	/**
	 * Parses a "year-month-day" string into a Calendar at local midnight. Calendar months are
	 * zero-based, which is why one is subtracted from the month. Clearing the time fields keeps
	 * whole-day differences exact at millisecond level, so rows and inputs compare consistently.
	 */
	private Calendar getCalendar(String dataStr) {
		String[] arrays = dataStr.split("-");
		// getInstance starts at the current time in the default time zone, and every field used
		// below is then overwritten.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(arrays[0]));
		cal.set(Calendar.MONTH, Integer.parseInt(arrays[1]) - 1);
		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(arrays[2]));

		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * Clears the inputs, hides the results and empties the list.
	 */
	private void reset() {
		// Setting empty text fires the watchers, which disable the calculate button.
		startDateInput.setText("");
		endDateInput.setText("");
		amountInput.setText("");

		calculte_result.setVisibility(View.GONE);
		calculte_remark.setVisibility(View.GONE);
		calcuate_list_view.setVisibility(View.GONE);

		listItem.clear();

		// Rebinds so the list shows the now-empty rows.
		refreshResult();

	}

	/**
	 * Tracks which input it watches by view id, so one class serves all three fields.
	 */
	class MyTextChangeWatcher implements TextWatcher {

		int viewId;

		MyTextChangeWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// A change that leaves its own field non-blank enables the button only when the other
			// two fields are non-blank as well. A change that blanks its field disables the
			// button.
			if (!StringUtil.isNullOrBlank(s.toString())) {
				if (viewId == R.id.btn_startDate) {
					if ((!StringUtil.isNullOrBlank(endDateInput.getText()
							.toString()))
							&& (!StringUtil.isNullOrBlank(amountInput.getText()
									.toString()))) {
						calculateButton.setEnabled(true);
					}
				} else if (viewId == R.id.btn_endTime) {
					if ((!StringUtil.isNullOrBlank(startDateInput.getText()
							.toString()))
							&& (!StringUtil.isNullOrBlank(amountInput.getText()
									.toString()))) {
						calculateButton.setEnabled(true);
					}
				} else if (viewId == R.id.txt_charge) {
					if ((!StringUtil.isNullOrBlank(startDateInput.getText()
							.toString()))
							&& (!StringUtil.isNullOrBlank(endDateInput.getText()
									.toString()))) {
						calculateButton.setEnabled(true);
					}
				}

			} else {
				calculateButton.setEnabled(false);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	/**
	 * The names are interval labels in months and serve only as keys of the rate map.
	 */
	enum RateLevel {
		ONE("[1,6]"), TWO("(6,12]"), THREE("(12,36]"), FOUR("(36,60]"), FIVE(
				"(60+)");
		private String name;

		RateLevel(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Pans the img_rate image with one finger and zooms it with two. Each gesture starts from the
	 * image matrix captured at its first touch.
	 */
	private class TounchListener implements View.OnTouchListener {

		private static final int DRAG = 1;
		private static final int ZOOM = 2;

		private PointF startPoint = new PointF();
		private Matrix matrix = new Matrix();
		/**
		 * The matrix at gesture start; each move rebuilds the matrix from it, so offsets and
		 * scales do not build up across events.
		 */
		private Matrix currentMaritx = new Matrix();

		/**
		 * Holds 0 when idle, or DRAG or ZOOM; lifting any finger returns it to 0.
		 */
		private int mode = 0;
		private float startDis = 0f;
		private PointF midPoint;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mode = DRAG;
				currentMaritx.set(img_rate.getImageMatrix());
				startPoint.set(event.getX(), event.getY());
				break;
			// 多点触碰
			case MotionEvent.ACTION_POINTER_DOWN:
				mode = ZOOM;
				startDis = distance(event);
				// A zoom base point is set only when the fingers are more than 10 pixels apart,
				// which keeps the scale ratio away from near-zero divisors.
				if (startDis > 10f) {
					midPoint = mid(event);
					currentMaritx.set(img_rate.getImageMatrix());
				}

				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
					float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
					matrix.set(currentMaritx);
					matrix.postTranslate(dx, dy);
				} else if (mode == ZOOM) {
					float endDis = distance(event);// 结束距离
					if (endDis > 10f) {
						// The ratio of the current finger gap to the starting gap. For example,
						// fingers moving from 100 to 150 pixels apart give a scale of 1.5.
						float scale = endDis / startDis;// 得到缩放倍数
						matrix.set(currentMaritx);
						matrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				mode = 0;
				break;
			}
			// The matrix is applied on every event, including down and up, so the image keeps its
			// last transform.
			img_rate.setImageMatrix(matrix);
			return true;
		}

		/**
		 * 两点的距离
		 */
		private float distance(MotionEvent event) {
			// The Euclidean distance between the first two pointers, so the event needs at least
			// two pointers.
			float x = event.getX(1) - event.getX(0);
			float y = event.getY(1) - event.getY(0);
			return FloatMath.sqrt(x * x + y * y);
		}

		/**
		 * 两点的中点
		 */
		private PointF mid(MotionEvent event) {
			float x = event.getX(1) + event.getX(0);
			float y = event.getY(1) - event.getY(0);
			return new PointF(x / 2, y / 2);
		}
	}

}
