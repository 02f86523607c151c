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
 * 工伤赔偿结果：the amounts are worked out by the server (B015, CompoQueryTask) from the region's
 * code (P2 of its apptool row), the grade and the monthly wage. The T6 reply holds P1 the first
 * lump sum, P2 the monthly amount (blank when the grade has none) and P3 the second lump sum
 * (blank when the grade has none). Grade "0" is a death at work.
 */
public class CompoDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

	private final String[] deathItems = new String[] { "丧葬补助金（元）",
			"供养亲属抚恤金（元/月/人）", "一次性工亡补助金（元）" },
			disabledItems = new String[] { "一次性伤残补助金（元）", "伤残津贴（元/月）",
					"一次性工伤医疗补助金及伤残就业补助金（元）" };

	ToolParamBean regionBean;
	String gradeName;
	String gradeId;
	String salaryText;
	/** the B015 reply, shown by the list rows through toolParam */
	ToolParamBean.T6 responseValue;
	ToolParamBean toolParam;
	boolean hasP2 = false;
	boolean hasP3 = false;
	/** asks for the number of dependants (death) */
	Dialog inputDialog;

	private NoScrollListView detailList;
	private View deathLayout;
	private TextView kinsfolkView;
	private TextView totalView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compo_detail);
		// The extra key is spelled "proviceId", as CompoActivity puts it.
		String provinceId = getIntent().getStringExtra("proviceId");
		gradeName = getIntent().getStringExtra("grade");
		gradeId = getIntent().getStringExtra("gradeId");
		salaryText = getIntent().getStringExtra("salary");
		regionBean = new SqliteToolParamStore(this).getToolParam(provinceId);
		initViews();
		new CompoQueryTask(this).execute();
	}

	private void initViews() {
		((TextView) findViewById(R.id.headerText)).setText(R.string.title_compo);
		findViewById(R.id.chooseCityText).setVisibility(View.GONE);
		findViewById(R.id.backToMainImg).setOnClickListener(this);
		((TextView) findViewById(R.id.tvProvice)).setText("地区：" + regionBean.getP1());
		((TextView) findViewById(R.id.tvGrade)).setText("伤残等级：" + gradeName);
		((TextView) findViewById(R.id.tvSalary)).setText("本人月工资：" + salaryText + "元");
		detailList = (NoScrollListView) findViewById(R.id.compo_detail_listview);
		detailList.setFocusable(false);
		deathLayout = findViewById(R.id.llDeath);
		kinsfolkView = (TextView) findViewById(R.id.tvDeathCharge);
		findViewById(R.id.btKinsfolkCharge).setOnClickListener(this);
		totalView = (TextView) findViewById(R.id.tvInAllMoney);
	}

	/**
	 * Reads which of the optional amounts the reply holds.
	 */
	final void checkFlags() {
		toolParam = responseValue;
		hasP2 = !ValidationUtils.isBlank(responseValue.getP2());
		hasP3 = !ValidationUtils.isBlank(responseValue.getP3());
	}

	/**
	 * 工亡：funeral grant, pension per dependant and month, lump-sum death grant.
	 */
	final void showNormalLawyerChargeResult(ToolParamBean.T6 value) {
		showItems(deathItems);
		deathLayout.setVisibility(View.VISIBLE);
		// one dependant until the user gives the number
		recalculateItem(kinsfolkView, 1);
		showTotal(value);
	}

	/**
	 * 伤残：lump-sum disability grant, monthly allowance, lump-sum medical and employment grants.
	 */
	final void showLeaderFlowResult(ToolParamBean.T6 value) {
		showItems(disabledItems);
		deathLayout.setVisibility(View.GONE);
		showTotal(value);
	}

	private void showItems(String[] titles) {
		detailList.setAdapter(new DetailAdapter2(this, this, R.layout.item_compo_param,
				Arrays.asList(titles)));
	}

	/**
	 * The lump sums (P1 and P3) added up; the monthly amount is not part of it.
	 */
	private void showTotal(ToolParamBean.T6 value) {
		double total = amountOf(value.getP1());
		if (hasP3) {
			total += amountOf(value.getP3());
		}
		totalView.setText(String.format("%.2f", total));
	}

	/**
	 * The monthly pension for count dependants: P2 times count.
	 */
	final void recalculateItem(TextView resultView, int count) {
		double monthly = hasP2 ? amountOf(toolParam.getP2()) : 0;
		resultView.setText(String.format("%d人，每月%.2f元", count, monthly * count));
	}

	private double amountOf(String text) {
		if (ValidationUtils.isBlank(text)) {
			return 0;
		}
		return Double.parseDouble(text.trim());
	}

	private void showInputDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_compo_input, null);
		EditText input = (EditText) view.findViewById(R.id.editText);
		view.findViewById(R.id.btConfirm).setOnClickListener(
				new DetailInputConfirmListener(this, input, kinsfolkView));
		view.findViewById(R.id.btCancel).setOnClickListener(new DetailCancelListener(this));
		inputDialog = new Dialog(this);
		inputDialog.setTitle(R.string.compo_kinsfolk_title);
		inputDialog.setContentView(view);
		inputDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backToMainImg:
			finish();
			break;
		case R.id.btKinsfolkCharge:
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
