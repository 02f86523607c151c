/*
 * Shows the result of a traffic accident compensation calculation. onCreate reads household,
 * grade, claim type and age from the launching intent, starts a background load behind a progress
 * dialog, and binds the views. Once loading finishes, refreshViews runs calculate, which builds a
 * CompensationCalculator and fills the compensation, funeral and total figures, and then attaches
 * the fee rows. Tapping the lost-income or alimony rows opens child screens whose results return
 * through onActivityResult and replace two of the four amounts that getTotal sums.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syneno.app.bean.AlimoneyBean;
import com.syneno.app.bean.ToolParamBean;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ShowContentActivity;
import com.quadano.component.listview.NoScrollListView;
import com.joanzapata.android.QuickAdapter;

import java.util.Arrays;
import java.util.List;

public class TrafficClaimDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private QuickAdapter<String> detailAdapter;
	private NoScrollListView detailList;
	private TextView lostIncomeView;
	private TextView alimonyView;
	private TextView totalView;
	private TextView alimonyTipView;
	private NoScrollListView alimonyListView;
	private QuickAdapter<AlimoneyBean> alimonyAdapter;
	private RelativeLayout alimonyLayout;

	private TextView areaView;
	private TextView householdView;
	private TextView gradeView;
	private TextView ageView;
	private TextView funeralFeeView;
	// 残疾赔偿金/死亡赔偿金
	private TextView compensationView;
	private TextView resultView;
	private TextView feeLabelView;
	private LinearLayout deathLayout;
	private TextView noticeView;
	private ScrollView scrollView;

	/**
	 * Request codes that let onActivityResult tell the lost-income result apart from the alimony
	 * result.
	 */
	private final int lostIncomeRequest = 10, alimonyRequest = 11;
	private final String areaFormat = "地区：%s",
			householdFormat = "户口：%s", gradeFormat = "等级：%s",
			ageFormat = "年龄：%s",
			annualCostFormat = "年抚养费（%.2f元）> 该地区年均支出（%s元）\n因此每人的年抚养费为：%s/总人数=%s元",
			annualCostLimitFormat = "年抚养费（%.2f元）≤ 该地区年均支出（%.2f元）", alimonyFormat = "%s岁总抚养费：%.2f * %d = %.2f元",
			totalFormat = "总计：%.2f元";

	// 赔偿金计算器
	CompensationCalculator calculator = null;

	/**
	 * These are the four parts of the displayed total; each starts at 0 and is replaced, not added
	 * to, when its source is computed.
	 */
	private double compensationTotal;// 赔偿金额
	private double funeralTotal;// 丧葬费
	private double lostIncomeCharge;// 误工费
	private double alimonyTotal;// 抚养费
	/**
	 * Set by calcAlimony to the calculator threshold when the yearly sum exceeds it, and otherwise
	 * to the yearly sum itself.
	 */
	private double alimonyLimit;// 抚养费阈值
	double alimonyExtra;// 抚养费超过限额时计算出的金额
	// 抚养费是否超过限额
	boolean alimonyExceeds = false;
	private String gradeName;
	private String claimType;
	private String household;
	private String householdId;
	private String age;
	/**
	 * Points to deathItems or injuryItems depending on claimType; initViews sets it before
	 * initAdapters wraps it.
	 */
	String[] detailTitles;
	String[] deathItems = new String[] { "交通费", "医疗费", "住宿费", "护理费", "住院伙食补助费",
			"精神损害抚慰金", "其他费用" }, injuryItems = new String[] { "交通费", "医疗费",
			"住宿费", "护理费", "住院伙食补助费", "鉴定费", "精神损害抚慰金", "营养费", "其他费用" };

	public void doClick(View v) {
		switch (v.getId()) {

		case R.id.common_title_bar_back:
			finish();
			break;

		default:
			break;
		}

	}

	// 根据不同的费用项目显示对应的标准
	final void setChargeText(String str, TextView layout) {

		// Names are matched exactly. A name not listed leaves the TextView unchanged, and "其他费用"
		// gets fixed text instead of a param value.
		if (str.equals("交通费")) {
			layout.setText(param.getP10());
		} else if (str.equals("医疗费")) {
			layout.setText(param.getP8());
		} else if (str.equals("住宿费")) {
			layout.setText(param.getP11());
		} else if (str.equals("护理费")) {
			layout.setText(param.getP9());
		} else if (str.equals("住院伙食补助费")) {
			layout.setText(param.getP12());
		} else if (str.equals("鉴定费")) {
			layout.setText(param.getP14());
		} else if (str.equals("精神损害抚慰金")) {
			layout.setText(param.getP16());
		} else if (str.equals("营养费")) {
			layout.setText(param.getP13());
		} else if (str.equals("其他费用")) {
			layout.setText("按需据实");
		}

	}

	String provinceId;

	/**
	 * calculate, through showQueryInfo, replaces a null value with an empty bean before the fee
	 * rows read it.
	 */
	ToolParamBean param;
	List<AlimoneyBean> alimonyList;

	// 计算抚养费
	private void calcAlimony(List<AlimoneyBean> alimonyList) {
		// Reset so a second result from the alimony screen does not reuse the previous extra
		// amount.
		alimonyExtra = 0;
		double annualCost = 0;
		double total = 0;
		for (int i = 0; i < alimonyList.size(); i++) {
			addAlimonyItem(alimonyList.get(i));
			annualCost += alimonyList.get(i).getAverage();
		}
		// This local shadows the field, which each branch below sets on its own.
		double alimonyLimit = calculator.getThreshold();
		// 抚养费超过限额
		if (annualCost > alimonyLimit) {
			// Example: yearly averages of 3000 and 4000 against a threshold of 6000 give 7000 >
			// 6000, so the total comes from calculateTotal over the whole list and the tip is
			// hidden.
			alimonyExtra = calculator.calculateTotal(alimonyList, 0);
			total = alimonyExtra;
			alimonyTipView.setVisibility(View.GONE);
			this.alimonyLimit = alimonyLimit;
			alimonyExceeds = true;
		} else {// 可以计算
			// Under the threshold each bean computes its own amount and the amounts are summed. An
			// empty list gives annualCost 0 and, with a non-negative threshold, a total of 0.
			for (int i = 0; i < alimonyList.size(); i++) {
				calculator.computeMoney(alimonyList.get(i));
				total = total + alimonyList.get(i).getMoney();

			}
			alimonyTipView.setVisibility(View.VISIBLE);
			alimonyTipView.setText(String.format(annualCostLimitFormat,
					annualCost,
					alimonyLimit));
			this.alimonyLimit = annualCost;
			alimonyExceeds = false;
		}

		totalView.setText(String.format(totalFormat, total));
		this.alimonyTotal = total;
	}

	private void addAlimonyItem(AlimoneyBean alimoneyBean) {
		calculator.applyAverage(alimoneyBean);
	}

	private void initViews() {
		((TextView) findViewById(R.id.common_title_txt_tv)).setText("计算结果");
		findViewById(R.id.common_title_text_tv).setVisibility(View.GONE);
		scrollView = (ScrollView) findViewById(R.id.scrollView);

		// 总计
		resultView = (TextView) findViewById(R.id.text_detail_total);
		// 地区
		areaView = (TextView) findViewById(R.id.text_detail_area);
		// 是否是农村户口
		householdView = (TextView) findViewById(R.id.text_detail_anmelden);
		// 等级
		gradeView = (TextView) findViewById(R.id.text_detail_grade);
		// 年龄
		ageView = (TextView) findViewById(R.id.text_detail_age);
		// 误工费
		lostIncomeView = (TextView) findViewById(R.id.text_detail_work);
		// 抚养费
		alimonyView = (TextView) findViewById(R.id.text_detail_money);

		deathLayout = (LinearLayout) findViewById(R.id.tr_death_item);
		// claimType must be non-null. "0" means death and shows the death fee names and death row;
		// any other value uses the injury list and hides both death sections.
		if (claimType.equals("0")) {
			detailTitles = deathItems;
			deathLayout.setVisibility(View.VISIBLE);

		} else {
			detailTitles = injuryItems;
			deathLayout.setVisibility(View.GONE);
			findViewById(R.id.detail_deat_lay).setVisibility(View.GONE);
		}

		// 丧葬费
		funeralFeeView = (TextView) findViewById(R.id.text_traffic_detail_funeral_fee);
		// 残疾／死亡赔偿金
		compensationView = (TextView) findViewById(R.id.text_detail_amount);

		feeLabelView = (TextView) findViewById(R.id.text_detail_lable);

		// 误工费
		lostIncomeView = (TextView) findViewById(R.id.text_detail_work);
		// 抚养费
		alimonyView = (TextView) findViewById(R.id.text_detail_money);
		// 抚养费总计
		totalView = (TextView) findViewById(R.id.text_alimony_total);
		// 抚养费提示
		alimonyTipView = (TextView) findViewById(R.id.text_alimony_tip);
		// 额外费用项
		detailList = (NoScrollListView) findViewById(R.id.detail_calc_listview);

		alimonyListView = (NoScrollListView) findViewById(R.id.detail_alimony_listview);
		alimonyLayout = (RelativeLayout) findViewById(R.id.detail_alimonj_lay);
		// 免责声明
		noticeView = (TextView) findViewById(R.id.save_btn);

		// Must follow the detailTitles choice above, because DetailAdapter wraps that array
		// through Arrays.asList.
		initAdapters();
		alimonyListView.setAdapter(alimonyAdapter);
		alimonyLayout.setVisibility(View.GONE);
		scrollView.smoothScrollTo(0, 20);
		detailList.setFocusable(false);
		alimonyListView.setFocusable(false);
		bindClicks();
	}

	private void bindClicks() {
		// 误工费点击
		lostIncomeView.setOnClickListener(this);
		// 抚养费点击
		alimonyView.setOnClickListener(this);
		// 免责声明点击
		noticeView.setOnClickListener(this);

	}

	// 初始化适配器
	private void initAdapters() {
		detailAdapter = new DetailAdapter(this, this, R.layout.item_cal_result,
				Arrays.asList(detailTitles));
		alimonyAdapter = new AlimonyAdapter(this, this,
				R.layout.item_alimon_view, alimonyList);
	}

	private void refreshAlimonyList() {
		// A null or empty list hides the section; otherwise the adapter's rows are replaced with
		// the new list.
		if (alimonyList == null || alimonyList.size() <= 0) {
			alimonyLayout.setVisibility(View.GONE);
		} else {
			alimonyLayout.setVisibility(View.VISIBLE);
			alimonyAdapter.replaceAll(alimonyList);
		}
	}

	// 获取总计用于显示
	private double getTotal() {
		// Example: compensation 100000 + funeral 20000 + lost income 5000 + alimony 0 = 125000,
		// which updateTotal shows as "125000.00".
		return compensationTotal + funeralTotal + lostIncomeCharge
				+ alimonyTotal;
	}

	/**
	 * Returns the value calcAlimony chose, which is 0 until an alimony result has been processed.
	 */
	final double getAlimonyLimit() {
		return alimonyLimit;
	}

	// 重新计算，更新总计
	private void updateTotal() {
		double total = getTotal();
		resultView.setText(String.format("%.2f", total));
	}

	final void calculate() {
		try {
			showQueryInfo();
			// householdId and age must parse as integers and claimType as a float. A null or
			// non-numeric value throws, is caught below and leaves the figures and total as they
			// were, but the notice text is still set.
			int household = Integer.parseInt(this.householdId);
			float factor = Float.parseFloat(claimType);
			int age = Integer.parseInt(this.age);
			calculator = new CompensationCalculator(param, household, factor,
					age);
			// The base amount always shows in the funeral field but enters the total only for a
			// death claim; for an injury claim funeralTotal keeps its earlier value, which starts
			// at 0.
			double courier = calculator.getBaseCompensation();
			funeralFeeView.setText(String.format("%.2f", courier));
			// 死亡
			if ((claimType).equals("0")) {
				feeLabelView.setText("丧葬费/元");
				compensationView.setText(String.format("%.2f",
						calculator.getHalfYearAmount()));
				compensationTotal = calculator.getHalfYearAmount();
				funeralTotal = calculator.getBaseCompensation();
			} else {// 根据等级，年龄 获取相应的伤残赔偿金
				feeLabelView.setText("伤残赔偿金/元");
				compensationView.setText(String.format("%.2f",
						calculator.getAdjustedCompensation()));
				compensationTotal = calculator.getAdjustedCompensation();
			}
			updateTotal();
		} catch (Exception e) {
			e.printStackTrace();
		}

		noticeView.setText(Html
				.fromHtml("<font color=\"#999999\">"
						+ "注：依据</font>"
						+ "<font color=\"#0371d4\">"
						+ "《"
						+ param.getP1()
						+ "交通事故赔偿标准》</font><font color=\"#999999\">"
						+ "文件计算，结果仅供参考！" + "</font>"));
	}

	private void loadData() {
		showProgressDialog();

		new Thread(new LoadDataTask(this)).start();
	}

	/**
	 * Called by LoadDataTask on its thread once param is loaded: the calculation and the fee rows
	 * (which read param) are done on the UI thread, then the progress dialog closes.
	 */
	final void refreshViews() {
		// calculate runs before setAdapter because it makes param non-null, and the fee rows read
		// param when bound.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				calculate();
				detailList.setAdapter(detailAdapter);
				dismissProgress();
			}
		});
	}

	private void showQueryInfo() {
		// A null param is replaced by a new empty bean so the reads below and the later ones have
		// an object to call.
		if (param == null) {
			param = new ToolParamBean();
		}
		areaView.setText(String.format(areaFormat, param.getP1()));
		householdView.setText(String.format(householdFormat,
				household));
		gradeView.setText(String.format(gradeFormat, gradeName));
		ageView.setText(String.format(ageFormat, age));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is read only on RESULT_OK; the alimony screen returns its list as the Serializable
		// extra "data".
		if (requestCode == alimonyRequest && resultCode == RESULT_OK) {
			alimonyList = (List<AlimoneyBean>) data.getSerializableExtra("data");
			calcAlimony(alimonyList);
			refreshAlimonyList();
			// After the over-threshold path with a positive total, only the summary is shown and
			// the per-person rows are hidden.
			if (alimonyExtra > 0) {
				alimonyLayout.setVisibility(View.VISIBLE);
				alimonyListView.setVisibility(View.GONE);
			} else {
				alimonyListView.setVisibility(View.VISIBLE);

			}
			// INVISIBLE rather than GONE keeps the row's space in the layout when the total is 0.
			if (alimonyTotal != 0) {
				findViewById(R.id.text_detail_amount_lay).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.text_detail_amount_lay).setVisibility(
						View.INVISIBLE);
			}
		}
		//误工期
		if (requestCode == lostIncomeRequest && resultCode == RESULT_OK) {
			lostIncomeView.setText(data.getStringExtra("resultCharge") + "元");
			// resultCharge is the string built by TrafficClaimLostIncomeActivity; it is parsed as
			// a double here and replaces any earlier lost-income value.
			lostIncomeCharge = Double.parseDouble(data
					.getStringExtra("resultCharge"));
			if (lostIncomeCharge != 0) {
				findViewById(R.id.tr_time_limit).setVisibility(View.VISIBLE);

			} else {
				findViewById(R.id.tr_time_limit).setVisibility(View.INVISIBLE);
			}
		}
		// Runs for every result, including cancelled ones, so the shown total always matches the
		// current four parts.
		updateTotal();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 误工费事件
		case R.id.text_detail_work:
			startActivityForResult(new Intent(this,
					TrafficClaimLostIncomeActivity.class), lostIncomeRequest);
			break;

		// 抚养费事件
		case R.id.text_detail_money:
			startActivityForResult(new Intent(this,
					TrafficClaimAlimonyActivity.class), alimonyRequest);
			break;

		// 免责声明
		case R.id.save_btn:
			intent = new Intent(this, ShowContentActivity.class);
			intent.putExtra("network", 1);
			intent.putExtra("provinceText", param.getP1() + "交通事故赔偿标准");
			intent.putExtra("data_id", param.getId());
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_calc_result);
		provinceId = getIntent().getStringExtra("proviceId");
		household = getIntent().getStringExtra("anmelden");
		householdId = getIntent().getStringExtra("anmeldenId");
		gradeName = getIntent().getStringExtra("grade");
		// gradeId is stored as claimType, which selects death ("0") or injury and is also parsed
		// as the calculator factor.
		claimType = getIntent().getStringExtra("gradeId");
		age = getIntent().getStringExtra("age");

		// loadData comes before initViews, yet the loader's UI work is posted to the main thread
		// and cannot run until onCreate returns, by which time the views are bound.
		loadData();

		initViews();

	}
}
