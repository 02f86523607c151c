/*
 * Shows the work-injury result for a region, grade and wage chosen on an earlier screen. onCreate
 * reads them from the intent, loads the region row from the local store, builds the views and
 * starts CompoQueryTask. checkFlags and the two show methods are package-visible and expect
 * responseValue to be set. checkFlags must run before either show method, because showAmounts
 * calls recalculateItem, which reads toolParam. The monthly total row first shows a count of one,
 * and the dialog can recompute it for another count.
 */
package com.quadano.activity.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syneno.app.bean.ToolParamBean;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.data.SqliteToolParamStore;
import com.quadano.util.ValidationUtils;

import java.util.Arrays;

/**
 * Work-injury pay result: the amounts are worked out by the server (B015, CompoQueryTask) from the region's
 * code (P2 of its apptool row), the grade and the monthly wage. The T6 reply holds P1 region,
 * P2 region code, P3 grade, P4 the wage counted, P5 the first one-off amount, P6 the monthly
 * amount, P7 and P8 the other one-off amounts, P9 the one-off total. Grade "0" is a death at work.
 */
public class CompoDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Labels of the three basis rows, in the order of P1 to P3.
	 */
	private final String[] basisItems = new String[] { "地区", "地区代码", "伤残等级" };

	ToolParamBean regionBean;
	String gradeName;
	String gradeId;
	String salaryText;
	/** the B015 reply */
	ToolParamBean.T6 responseValue;
	/** the reply as the basis rows show it (P1..P3) */
	ToolParamBean toolParam;
	/**
	 * Whether the reply carries a region code and a grade; both stay false until checkFlags runs.
	 */
	boolean hasP2 = false;
	boolean hasP3 = false;
	/** asks how many dependants (death) or months (disability) the monthly amount is paid for */
	Dialog inputDialog;

	private NoScrollListView basisList;
	private TextView countedWageView;
	private TextView firstLabel, firstView;
	private TextView monthlyLabel, monthlyView, monthlyTotalView;
	private TextView medicalLabel, medicalView;
	private View employmentRow;
	private TextView employmentView;
	private TextView totalView;
	private View resultLayout;
	/**
	 * Set by whichever show method ran last; recalculateItem and the dialog choose their wording
	 * from it.
	 */
	private boolean death;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compo_detail);
		// The extra key is spelled "proviceId", as CompoActivity puts it.
		String provinceId = getIntent().getStringExtra("proviceId");
		gradeName = getIntent().getStringExtra("grade");
		gradeId = getIntent().getStringExtra("gradeId");
		salaryText = getIntent().getStringExtra("salary");
		// The region row is read once here, before the query starts.
		regionBean = new SqliteToolParamStore(this).getToolParam(provinceId);
		initViews();
		// The query starts only after initViews, since showAmounts writes into those views.
		new CompoQueryTask(this).execute();
	}

	private void initViews() {
		((TextView) findViewById(R.id.headerText)).setText(R.string.title_compo);
		findViewById(R.id.chooseCityText).setVisibility(View.GONE);
		findViewById(R.id.backToMainImg).setOnClickListener(this);
		((TextView) findViewById(R.id.tvSalary)).setText("本人月工资：" + salaryText + "元");
		basisList = (NoScrollListView) findViewById(R.id.compo_detail_listview);
		basisList.setFocusable(false);
		resultLayout = findViewById(R.id.compo_result_layout);
		countedWageView = (TextView) findViewById(R.id.compo_counted_wage);
		firstLabel = (TextView) findViewById(R.id.compo_first_label);
		firstView = (TextView) findViewById(R.id.compo_first);
		monthlyLabel = (TextView) findViewById(R.id.compo_monthly_label);
		monthlyView = (TextView) findViewById(R.id.compo_monthly);
		monthlyTotalView = (TextView) findViewById(R.id.compo_monthly_total);
		findViewById(R.id.compo_monthly_btn).setOnClickListener(this);
		medicalLabel = (TextView) findViewById(R.id.compo_medical_label);
		medicalView = (TextView) findViewById(R.id.compo_medical);
		employmentRow = findViewById(R.id.compo_employment_row);
		employmentView = (TextView) findViewById(R.id.compo_employment);
		totalView = (TextView) findViewById(R.id.tvInAllMoney);
	}

	/**
	 * Reads which basis rows the reply fills.
	 */
	final void checkFlags() {
		// toolParam becomes non-null only here. That is what lets the monthly button open its
		// dialog and lets recalculateItem read P6.
		toolParam = responseValue;
		hasP2 = !ValidationUtils.isBlank(responseValue.getP2());
		hasP3 = !ValidationUtils.isBlank(responseValue.getP3());
	}

	/**
	 * Death at work: funeral grant, pension per dependant and month, one-off death grant.
	 */
	final void showNormalLawyerChargeResult(ToolParamBean.T6 value) {
		death = true;
		firstLabel.setText("丧葬补助金（元）");
		monthlyLabel.setText("供养亲属抚恤金（元/月/人）");
		medicalLabel.setText("一次性工亡补助金（元）");
		employmentRow.setVisibility(View.GONE);
		showAmounts(value);
	}

	/**
	 * Disability: one-off disability subsidy, monthly allowance, one-off medical and employment subsidies.
	 */
	final void showLeaderFlowResult(ToolParamBean.T6 value) {
		death = false;
		firstLabel.setText("一次性伤残补助金（元）");
		monthlyLabel.setText("伤残津贴（元/月）");
		medicalLabel.setText("一次性工伤医疗补助金（元）");
		employmentRow.setVisibility(View.VISIBLE);
		showAmounts(value);
	}

	private void showAmounts(ToolParamBean.T6 value) {
		// A new adapter is set on each show, so the rows follow the latest reply.
		basisList.setAdapter(new DetailAdapter2(this, this, R.layout.item_compo_param,
				Arrays.asList(basisItems)));
		countedWageView.setText(value.getP4());
		firstView.setText(value.getP5());
		monthlyView.setText(value.getP6());
		medicalView.setText(value.getP7());
		employmentView.setText(value.getP8());
		totalView.setText(value.getP9());
		// The total row starts at a count of one. For example, P6 "1200" shows one person or one
		// month totalling 1200.00.
		recalculateItem(monthlyTotalView, 1);
		resultLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The monthly amount (P6) for count dependants (death) or count months (disability).
	 */
	final void recalculateItem(TextView resultView, int count) {
		// A blank P6 counts as 0. Any other text is trimmed and parsed, so " 1523.5 " times 3
		// months gives 4570.50. Text that is not a number throws NumberFormatException.
		double monthly = ValidationUtils.isBlank(toolParam.getP6()) ? 0
				: Double.parseDouble(toolParam.getP6().trim());
		if (death) {
			resultView.setText(String.format("%d人，每月合计%.2f元", count, monthly * count));
		} else {
			resultView.setText(String.format("%d个月，合计%.2f元", count, monthly * count));
		}
	}

	private void showInputDialog() {
		// A new view and Dialog are built on every tap, and inputDialog is replaced with the
		// newest one.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_compo_input, null);
		EditText input = (EditText) view.findViewById(R.id.editText);
		// Hint and title follow death: after a death reply the dialog asks for dependants,
		// otherwise for months.
		input.setHint(death ? R.string.compo_kinsfolk_title : R.string.compo_months_title);
		// The confirm listener is given the input field and the monthly total row.
		view.findViewById(R.id.btConfirm).setOnClickListener(
				new DetailInputConfirmListener(this, input, monthlyTotalView));
		view.findViewById(R.id.btCancel).setOnClickListener(new DetailCancelListener(this));
		inputDialog = new Dialog(this);
		inputDialog.setTitle(death ? R.string.compo_kinsfolk_title : R.string.compo_months_title);
		inputDialog.setContentView(view);
		inputDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backToMainImg:
			finish();
			break;
		case R.id.compo_monthly_btn:
			// only once the reply is there
			if (toolParam != null) {
				showInputDialog();
			}
			break;
		default:
			break;
		}
	}
}
