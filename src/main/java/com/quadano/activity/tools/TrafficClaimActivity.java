/*
 * Form screen that gathers a region, a household registration type, a disability grade and an age,
 * then passes them to TrafficClaimDetailActivity. initViews() fills the region spinner from
 * SqliteToolParamStore and the other two spinners from array resources, and sets a coloured HTML
 * note that has its own click listener. On the calculate click, collectInput() reads every control
 * into the fields and sets canProceed and errorMessage. doClick() then reads those two fields to
 * either start the detail screen with the values as extras or show the message.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.widget.CustomSpinner;
import com.quadano.data.SqliteToolParamStore;
import com.quadano.util.ValidationUtils;

public class TrafficClaimActivity extends BaseFragmentActivity {
	private CustomSpinner regionSpinner;// 区域选择控件
	private CustomSpinner hukouSpinner;// 户口选择控件
	private CustomSpinner gradeSpinner;// 伤残等级
	private ClearEditText ageInput;// 年龄
	private TextView noteText;// 注释

	private String regionId;
	private String hukouName;
	private String hukouId;
	private String gradeName;
	private String gradeId;
	private String age;

	/**
	 * Written by collectInput() and read right after it in doClick(); together they carry the
	 * validation result between the two calls.
	 */
	boolean canProceed = false;
	String errorMessage = "";

	/**
	 * 初始化试图
	 */
	private void initViews() {
		this.findViewById(R.id.btnAdd).setVisibility(View.GONE);
		((TextView) findViewById(R.id.txtTitle))
				.setText(R.string.item_traffic_claim);
		noteText = (TextView) findViewById(R.id.txtTrafficNote);
		noteText.setText(Html.fromHtml("<font color=\"#999999\">注："
				+ "多重伤残等级，请按当地" + "</font><font color=\"#0371d4\">" + "《伤残赔偿附加指数》"
				+ "</font><font color=\"#999999\">" + "标准进行计算，仅供参考！"
				+ "</font>"));

		regionSpinner = (CustomSpinner) findViewById(R.id.region);
		SqliteToolParamStore store = new SqliteToolParamStore(this);
		regionSpinner.setKeyValueArray(store.listToolSummaries("T5"));

		hukouSpinner = (CustomSpinner) findViewById(R.id.hukou);
		hukouSpinner.setKeyValueArray(R.array.traffic_claim_hukou);

		gradeSpinner = (CustomSpinner) findViewById(R.id.trafficClaimShanGrade);
		gradeSpinner.setKeyValueArray(R.array.traffic_claim_grade);
		ageInput = (ClearEditText) findViewById(R.id.traffic_claim_age);
		setupListeners();
	}

	private void setupListeners() {
		noteText.setOnClickListener(new DisabilityIndexClickListener(this));
	}

	/**
	 * 收集界面输入的数据与判断输入的准确性
	 */
	private void collectInput() {
		/** 获取用户填写的基本信息 */
		regionId = regionSpinner.getSelectedKey();// 城市
		hukouName = hukouSpinner.getSelectedValue();// 户口
		hukouId = hukouSpinner.getSelectedKey();// 户口ID
		gradeName = gradeSpinner.getSelectedValue();// 伤残等级
		gradeId = gradeSpinner.getSelectedKey();
		age = ageInput.getText().toString().trim();// 年龄
		/** 非空判断 */
		if (ValidationUtils.isBlank(regionId) || regionId.equals("-1")) {
			canProceed = false;
			errorMessage = "请选择地区";
		} else if (ValidationUtils.isBlank(hukouId) || hukouId.equals("-1")) {
			canProceed = false;
			errorMessage = "请选择户口";
		} else if (ValidationUtils.isBlank(gradeName) || gradeId.equals("-1")) {
			canProceed = false;
			errorMessage = "请选择伤残等级";
		} else if (ValidationUtils.isBlank(age)) {
			canProceed = false;
			errorMessage = "请填写年龄";
		} else {
			canProceed = true;
		}
	}

	/**
	 * 重置所有输入信息
	 */
	private void resetForm() {
		// Only the controls are reset; the stored fields keep their old values until the next
		// collectInput() call overwrites them.
		regionSpinner.setSelection(0);
		hukouSpinner.setSelection(0);
		gradeSpinner.setSelection(0);
		ageInput.setText("");
	}

	/**
	 * 计算事件
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:// 返回键
			finish();
			break;
		case R.id.btnCalculate:// 计算
			/** 获取界面输入收集 */
			collectInput();
			if (canProceed) {
				/** 处理计算 */
				Intent intent = new Intent(this,
						TrafficClaimDetailActivity.class);
				// Every value is sent as a string under these exact keys, and the household type
				// goes both as its display name and as its key.
				intent.putExtra("proviceId", regionId);
				intent.putExtra("anmelden", hukouName);
				intent.putExtra("anmeldenId", hukouId);
				intent.putExtra("grade", gradeName);
				intent.putExtra("gradeId", gradeId);
				intent.putExtra("age", age);
				this.startActivity(intent);
			} else {
				showMessage(errorMessage);
			}
			break;
		/** 重置 */
		case R.id.btnTrafficReset:
			resetForm();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_claim);
		initViews();
	}
}
