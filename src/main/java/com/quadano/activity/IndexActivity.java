/*
 * Shows the home dashboard: the current month and year, this month's case count and payment total,
 * this week's court-hearing reminders as a clickable list, and, when logged in, a QR code of the
 * lawyer's contact card. loadAllDatas rebuilds all of this. It is called from onCreate, onStart,
 * onRestart and onResume, so a fresh launch runs it three times. The QR payload is built from
 * stored profile fields and encoded by a background task through an image cache keyed by that
 * payload. Clicks open login, the QR screen, a new-case screen, or the detail screen for a
 * reminder's case.
 */
package com.quadano.activity;

import com.quadano.component.listview.NoScrollListView;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.cases.CaseBaseActivity;
import com.quadano.activity.cases.lawservice.JudgeActivity;
import com.quadano.activity.more.QrCodeActivity;
import com.quadano.component.sharedPreferences.QrCodeLawyerInfoSP;
import com.quadano.component.temp.QrCodeImageTemp;
import com.quadano.component.widget.MeCardFactory;
import com.quadano.constants.enums.ActivitySignConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.dao.sqllite.RemindTimeCaseDAO;
import com.quadano.model.ext.RemindTimeCaseDO;
import com.quadano.service.CaseService;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.LawyerService;
import com.quadano.util.StringUtil;
import com.quadano.util.TwoDimensionCodeUtil;
import com.google.zxing.WriterException;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout addBtn;
	private NoScrollListView list;
	private LinearLayout wrapLoadMore;
	private TextView curMonthTextView;
	private TextView curYearTextView;
	private TextView caseNumTextView;
	private TextView caseTotalIncomeTextView;
	private TextView qrCodeTextView_t;
	private TextView qrCodeTextView_w;
	private TextView weekSumaryTextView;
	private ImageView qrCodeImv;
	/**
	 * Rows for the reminder list, each holding the four displayed strings plus the source object
	 * under "bean"; replaced on each loadAllDatas call and read by the item click handler by
	 * position.
	 */
	private List<Map<String, Object>> data = null;
	private SimpleAdapter mCaseListAdapter;
	private ChargeRecordService chargeRecordService;
	private CaseService caseService;
	private LawyerService lawyerService;
	private RemindTimeCaseDAO remindTimeCaseDAO;
	private List<RemindTimeCaseDO> remindTimeDataCaseDOs;
	/**
	 * Contact-card payload built by showLawyerInfoAnd2WeiMa and read by generate2weima, which also
	 * uses it as the image cache key.
	 */
	private String qrCodeStr;
	private LinearLayout indexUnLoginLayout;
	QrCodeLawyerInfoSP sp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		caseService = new CaseService(this);
		remindTimeCaseDAO = new RemindTimeCaseDAO(this);
		lawyerService = new LawyerService(this);
		chargeRecordService = new ChargeRecordService(this);
		sp = new QrCodeLawyerInfoSP(this);

		list = (NoScrollListView) IndexActivity.this
				.findViewById(R.id.index_list_view);

		addBtn = (LinearLayout) findViewById(R.id.index_list_add_btn);

		curMonthTextView = (TextView) IndexActivity.this
				.findViewById(R.id.index_cur_month);
		curYearTextView = (TextView) IndexActivity.this
				.findViewById(R.id.index_cur_year);
		caseNumTextView = (TextView) IndexActivity.this
				.findViewById(R.id.index_case_num);
		caseTotalIncomeTextView = (TextView) IndexActivity.this
				.findViewById(R.id.index_case_income);
		weekSumaryTextView = (TextView) IndexActivity.this
				.findViewById(R.id.index_this_week_sumary);

		wrapLoadMore = (LinearLayout) IndexActivity.this
				.findViewById(R.id.wrap_load_more);

		qrCodeImv = (ImageView) IndexActivity.this
				.findViewById(R.id.index_QRCode);
		qrCodeTextView_t = (TextView) IndexActivity.this
				.findViewById(R.id.index_QRCode_t);
		qrCodeTextView_w = (TextView) IndexActivity.this
				.findViewById(R.id.index_QRCode_w);

		indexUnLoginLayout = (LinearLayout) findViewById(R.id.index_unlogin_wrapper);

		wrapLoadMore.setVisibility(View.GONE);

		addBtn.setOnClickListener(this);
		indexUnLoginLayout.setOnClickListener(this);

		loadAllDatas();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadAllDatas();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadAllDatas();
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadAllDatas();

	}

	@Override
	protected void onDestroy() {
		// The reminder DAO's database is closed here; the DAO was created in onCreate and is
		// queried by every loadAllDatas call.
		super.onDestroy();

		/** 关闭数据库 */
		remindTimeCaseDAO.closeDB();

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.index_unlogin_wrapper:
			// Login decides the target: logged-in users go to the QR screen, others to
			// LoginActivity with the work_space sign as an extra.
			boolean ifLogined = lawyerService.checkLogin();
			if (ifLogined) {
				Intent in = new Intent(this, QrCodeActivity.class);
				// When embedded, this starts through the parent activity so the result goes to the
				// parent; started on its own (as LoginActivity does) it starts the screen itself.
				// Request code 2 is for the QR screen and 1 for the case screen below.
				(getParent() != null ? getParent() : this).startActivityForResult(in, 2);
			} else {
				Intent in = new Intent(this, LoginActivity.class);
				in.putExtra(ActivitySignConstant.sign.toString(),
						ActivitySignConstant.work_space.toString());
				startActivity(in);
			}
			break;
		case R.id.index_list_add_btn:
			Intent intent = new Intent(this, CaseBaseActivity.class);
			(getParent() != null ? getParent() : this).startActivityForResult(intent, 1);
			break;
		}
	}

	/**
	 * Rebuilds the whole dashboard on the UI thread, so the count, sum and reminder queries run
	 * synchronously here; only the QR bitmap is made in the background.
	 */
	public void loadAllDatas() {

		boolean ifLogined = lawyerService.checkLogin();
		if (ifLogined) {
			qrCodeImv.setVisibility(View.VISIBLE);
			qrCodeTextView_t.setVisibility(View.GONE);
			qrCodeTextView_w.setVisibility(View.GONE);
			showLawyerInfoAnd2WeiMa();
		} else {
			qrCodeImv.setVisibility(View.GONE);
			qrCodeTextView_t.setVisibility(View.VISIBLE);
			qrCodeTextView_w.setVisibility(View.VISIBLE);
		}
		Calendar now = Calendar.getInstance();
		int year = now.get(java.util.Calendar.YEAR);
		// Calendar months start at 0, so 1 is added for display.
		int month = now.get(java.util.Calendar.MONTH) + 1;
		curMonthTextView.setText("" + month);
		curYearTextView.setText(year + "年");
		/** 案件总数 */
		caseNumTextView.setText("记录案件总数：" + caseService.countThisMonthTotal());
		/** 案件金额 */
		caseTotalIncomeTextView.setText("收款记录总额："
				+ (int) chargeRecordService.getSumPriceThisMonth());

		/** 本周第一天 */
		Calendar first = (Calendar) now.clone();
		// Moves back to the locale's first day of the week, at the start of that day. Example:
		// weeks start on Sunday (1) and today is Wednesday (4), so the shift is 1 - 4 = -3 days.
		int shift = first.getFirstDayOfWeek() - first.get(Calendar.DAY_OF_WEEK);
		// A positive shift means the week start falls after today, so a whole week is subtracted.
		// Example: weeks start on Monday (2) and today is Sunday (1), so shift is 1 and 1 - 7 = -6
		// moves back to the preceding Monday.
		first.add(Calendar.DAY_OF_WEEK, shift > 0 ? shift - 7 : shift);
		// Clearing the time fields makes the range begin at midnight of the week's first day.
		first.set(Calendar.HOUR_OF_DAY, 0);
		first.set(Calendar.MINUTE, 0);
		first.set(Calendar.SECOND, 0);
		first.set(Calendar.MILLISECOND, 0);
		// lastShow is the week's last day and is used only for the label; lastSelect is midnight
		// of the next week's first day and ends the query range. With a Monday start, the label
		// reads Monday to Sunday while the query runs through Sunday night.
		Calendar lastShow = (Calendar) first.clone();
		Calendar lastSelect = (Calendar) first.clone();
		lastShow.add(Calendar.DAY_OF_YEAR, 6);// real show-up day ,so add 6
		lastSelect.add(Calendar.DAY_OF_YEAR, 7);// real select day is 7

		SimpleDateFormat df = new SimpleDateFormat("MM.dd");

		/** 本周的开庭提醒 */
		remindTimeDataCaseDOs = remindTimeCaseDAO.findBetween(first.getTime(),
				lastSelect.getTime());

		// Maps each reminder key to a label that is inserted after 开庭时间 in the row text.
		Map<String, String> clockOrder = remindTimeCaseDAO.clockOrder();

		data = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < remindTimeDataCaseDOs.size(); i++) {
			RemindTimeCaseDO remindTimeCase = remindTimeDataCaseDOs.get(i);

			Map<String, Object> map = new HashMap<String, Object>();
			String openCourtTime = remindTimeCase.getOpenCourtTime();// 开庭时间
			String remindTimeString = remindTimeCase.getRemindTime();
			// Reminders without an open-court time are skipped, so they appear neither in the list
			// nor in the weekly count below.
			if ((!StringUtil.isNullOrBlank(openCourtTime))) {
				remindTimeString = "设置闹钟: " + remindTimeString;
				map.put("remindTime", remindTimeString);
				openCourtTime = "开庭时间"
						+ clockOrder.get(remindTimeCase.getRemindTimeKey())
						+ ": " + openCourtTime;
				map.put("caseDate", openCourtTime);
				map.put("clientName", remindTimeCase.getMainClientName());
				int type = remindTimeCase.getType();
				String remindType = "";
				// Types other than the four trial stages get an empty stage label.
				if (type == LawyerServiceTypeConstant.Arbitrate.getValue()) {
					remindType = "仲裁";
				} else if (type == LawyerServiceTypeConstant.FirstTrial.getValue()) {
					remindType = "一审";
				} else if (type == LawyerServiceTypeConstant.SecondTrial.getValue()) {
					remindType = "二审";
				} else if (type == LawyerServiceTypeConstant.ThirdTrial.getValue()) {
					remindType = "再审";
				}
				map.put("caseStage", remindType);
				// Stored under a key not in the adapter's from-array, so it is not bound to a view
				// but stays available to the click handler.
				map.put("bean", remindTimeCase);
				data.add(map);
			}
		}

		// The count is data.size(), which covers only the reminders that passed the
		// open-court-time filter.
		weekSumaryTextView.setText("本周（" + df.format(first.getTime()) + "-"
				+ df.format(lastShow.getTime()) + "）开庭数："
				+ data.size());

		// A new adapter and click listener are installed on every reload, replacing the previous
		// ones.
		mCaseListAdapter = new SimpleAdapter(IndexActivity.this, data,
				R.layout.activity_index_item, new String[] { "clientName",
						"caseDate", "caseStage", "remindTime" }, new int[] {
						R.id.clientName, R.id.caseDate, R.id.caseStage,
						R.id.remindTime });

		list.setAdapter(mCaseListAdapter);
		mCaseListAdapter.notifyDataSetChanged();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The listener is reinstalled with each reload, so position indexes the data list
				// its adapter was built on.
				RemindTimeCaseDO bean = (RemindTimeCaseDO) data.get(position)
						.get("bean");
				Intent in = null;
				// Only the four trial-stage types open JudgeActivity; any other type leaves the
				// intent null and the click does nothing.
				if (bean.getType() == LawyerServiceTypeConstant.Arbitrate.getValue()
						|| bean.getType() == LawyerServiceTypeConstant.FirstTrial
								.getValue()
						|| bean.getType() == LawyerServiceTypeConstant.SecondTrial
								.getValue()
						|| bean.getType() == LawyerServiceTypeConstant.ThirdTrial
								.getValue()) {
					in = new Intent(IndexActivity.this.getBaseContext(),
							JudgeActivity.class);
				}
				if (in == null) {
					return;
				}
				// JudgeActivity receives the stage type and the case key as extras.
				in.putExtra(JudgeFields.type.toString(), bean.getType());
				in.putExtra(CaseFields.case_key.toString(),
						bean.getCaseKey());
				IndexActivity.this.startActivity(in);
			}
		});

	}

	private void showLawyerInfoAnd2WeiMa() {

		// A null name, phone, email or firm becomes an empty string. The address parts are instead
		// checked for blank and joined with single spaces, skipping blank ones; for example,
		// province and city set, district blank and address set give province, city and address
		// separated by spaces.
		String name = sp.getRealName() == null ? "" : sp.getRealName();
		String phone = sp.getPhone() == null ? "" : sp.getPhone();
		String email = sp.getEmail() == null ? "" : sp.getEmail();
		String lawFirm = sp.getLawFirm() == null ? "" : sp.getLawFirm();
		String province = sp.getProvince();
		String city = sp.getCity();
		String district = sp.getDistrict();
		String address = sp.getAddress();
		StringBuilder stb = new StringBuilder();
		if (!StringUtil.isNullOrBlank(province)) {
			stb.append(province + " ");
		}
		if (!StringUtil.isNullOrBlank(city)) {
			stb.append(city + " ");
		}
		if (!StringUtil.isNullOrBlank(district)) {
			stb.append(district + " ");
		}
		if (!StringUtil.isNullOrBlank(address)) {
			stb.append(address);
		}
		String cityAndaddress = stb.toString();
		Map<MeCardFactory.CardUnit, String> cardInfos = new HashMap<MeCardFactory.CardUnit, String>();
		cardInfos.put(MeCardFactory.CardUnit.Name, name);
		cardInfos.put(MeCardFactory.CardUnit.Phone, phone);
		cardInfos.put(MeCardFactory.CardUnit.Email, email);
		cardInfos.put(MeCardFactory.CardUnit.Company, lawFirm);
		cardInfos.put(MeCardFactory.CardUnit.Address, cityAndaddress);
		qrCodeStr = MeCardFactory.buildCard(cardInfos);
		// The QR code is generated only if at least one card part is non-blank; otherwise the
		// image view keeps whatever it showed.
		if (!StringUtil.isNullOrBlank(name) || !StringUtil.isNullOrBlank(phone)
				|| !StringUtil.isNullOrBlank(email)
				|| !StringUtil.isNullOrBlank(lawFirm)
				|| !StringUtil.isNullOrBlank(cityAndaddress)) {
			Generate2weimaAsync tast = new Generate2weimaAsync();
			tast.execute(true);
		}
	}

	private Bitmap generate2weima() {
		// The cache is looked up by payload, so a reload with an unchanged profile skips encoding.
		Bitmap tempMap = QrCodeImageTemp.getImage(qrCodeStr);
		if (tempMap == null) {
			if (!StringUtil.isNullOrBlank(qrCodeStr)) {
				try {
					// Re-decoding the default-charset bytes as ISO-8859-1 maps each byte to one
					// character, so the encoder gets the payload's raw bytes; the image is 110 by
					// 110.
					Bitmap bitmap = TwoDimensionCodeUtil.cretaeBitmap(
							new String(qrCodeStr.getBytes(), "ISO-8859-1"),
							110, 110);
					if (bitmap != null) {
						QrCodeImageTemp.setImage(qrCodeStr, bitmap);
						tempMap = bitmap;
					}
				} catch (WriterException e) {
					// Encoding failures are only logged; the method then returns null, which the
					// task reports as result 2.
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return tempMap;
	}

	/**
	 * Builds the QR bitmap off the UI thread and sets it on the image view. doInBackground stores
	 * the bitmap in a field that onPostExecute reads, returning 1 when a bitmap exists and 2 when
	 * not.
	 */
	class Generate2weimaAsync extends AsyncTask<Object, Integer, Integer> {
		protected ProgressDialog progressDialog = null;
		private Bitmap bitmap = null;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Integer doInBackground(Object... args) {
			bitmap = generate2weima();
			if (bitmap != null) {
				return 1;
			} else {
				return 2;
			}

		}

		@Override
		protected void onPostExecute(Integer result) {
			// Result 2 leaves the image view unchanged.
			if (result == 1) {
				qrCodeImv.setImageBitmap(bitmap);
			} else if (result == 2) {

			}
		}
	}
}
