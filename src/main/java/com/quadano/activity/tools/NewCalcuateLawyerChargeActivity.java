/*
 * Collects a region and a case type, checks both and then starts LawyerChargeQueryTask with this
 * activity. The region spinner is filled from the local T1 rows and reports through
 * ProvinceSelectListener. The case type spinner reports through LawyerTypeSelectListener, and both
 * listeners get this activity. The package-visible fields hold the chosen region, the case type
 * and the result views. updateAmountInput and showStandardNote are package-visible as well.
 * Clicking the standard note opens the region's fee standard in ShowContentActivity.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syneno.app.bean.ToolParamBean;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ShowContentActivity;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.data.SqliteToolParamStore;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.StringUtil;
import com.quadano.util.ValidationUtils;

import java.util.List;

/**
 * Lawyer fee: the fee is worked out by the server (B013, LawyerChargeQueryTask) from the region
 * (apptool rows of tool type "T1": P1 name, P2 region code) and the case type. A civil case sends
 * the amount in dispute and gets one fee (result A); a criminal case is charged per stage and
 * gets three fees (result B).
 */
public class NewCalcuateLawyerChargeActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/** The criminal case entry of the case type array; it is charged per stage, without an amount. */
	private static final int CRIMINAL_CASE = 2;

	String amountText;
	String regionCode;
	String regionName;
	String caseTypeCode;
	/**
	 * Sent as data_id when the standard note is clicked.
	 */
	int regionDataId;
	/**
	 * Starts at 0, and the calculate check treats 0 as no case type chosen.
	 */
	int caseTypeIndex;
	/** true while the criminal (per-stage) fee is asked for */
	boolean isFixedFee = false;
	/** skips the selection the case type spinner reports when it is first laid out */
	boolean autoCalc = true;

	EditText etAmount;
	TextView tvResultA;
	TextView tvResultB;
	TextView tvResultC;
	TextView tvResultD;
	View layoutResultA;
	View layoutResultB;
	TextView tvStandardNote;

	private Spinner provinceSpinner;
	private Spinner caseTypeSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calcuate_lawyer_charge);
		findViewById(R.id.lawyer_btn_back).setOnClickListener(this);
		findViewById(R.id.lawyer_btn_calcuate).setOnClickListener(this);
		findViewById(R.id.lawyer_btn_reset).setOnClickListener(this);

		etAmount = (EditText) findViewById(R.id.lawyer_txt_charge);
		layoutResultA = findViewById(R.id.lawyer_txt_wraper);
		tvResultA = (TextView) findViewById(R.id.lawyer_txt_totalCharge);
		layoutResultB = findViewById(R.id.lawyer_stage_wraper);
		tvResultB = (TextView) findViewById(R.id.lawyer_investigate);
		tvResultC = (TextView) findViewById(R.id.lawyer_examine);
		tvResultD = (TextView) findViewById(R.id.lawyer_judge_stage);
		tvStandardNote = (TextView) findViewById(R.id.href_lawyer_charge_deal);
		tvStandardNote.setOnClickListener(this);

		// Region: the position chosen last time is selected again; its row is applied by the
		// listener when the spinner reports the selection.
		TextView regionHint = (TextView) findViewById(R.id.lawyer_place_hint);
		provinceSpinner = (Spinner) findViewById(R.id.lawyer_place_spinner);
		List<ToolParamBean> regions = new SqliteToolParamStore(this).listToolParams("T1");
		provinceSpinner.setAdapter(new RegionAdapter(this, R.layout.item_lawyer_region, regions));
		// The saved position is used only when it is below the number of regions. A shorter region
		// list therefore leaves the spinner on its default first row.
		int savedPosition = StringUtil.convertStrToInt(ApplicationUtil.getShareValue(this,
				"quadano", "ProvinceSelectedPostion"));
		if (savedPosition < regions.size()) {
			provinceSpinner.setSelection(savedPosition);
		}
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this, false, regionHint));

		caseTypeSpinner = (Spinner) findViewById(R.id.lawyer_type_spinner);
		SpinnerFactory.loadFromResource(this, caseTypeSpinner, R.array.lawyer_case_type);
		caseTypeSpinner.setOnItemSelectedListener(new LawyerTypeSelectListener(this));
		// Runs while caseTypeIndex is still 0, so the amount input starts enabled.
		updateAmountInput();
	}

	/**
	 * A criminal case needs no amount: the input is cleared and disabled.
	 */
	final void updateAmountInput() {
		// Index 2 disables and empties the field; any other index enables it and keeps its text.
		isFixedFee = caseTypeIndex == CRIMINAL_CASE;
		etAmount.setEnabled(!isFixedFee);
		if (isFixedFee) {
			etAmount.setText("");
		}
	}

	/**
	 * The note under the result names the standard it follows; tapping it opens the region's standard text (B014).
	 */
	final void showStandardNote() {
		// The blue run is the region's standard title, and the same title text is sent as
		// provinceText when the note is clicked.
		tvStandardNote.setText(Html.fromHtml("<font color=\"#999999\">注：依据</font>"
				+ "<font color=\"#0371d4\">《" + regionName + "律师服务收费标准》</font>"
				+ "<font color=\"#999999\">计算，结果仅供参考！</font>"));
		tvStandardNote.setVisibility(View.VISIBLE);
	}

	private void reset() {
		etAmount.setText("");
		// Only the case type goes back to position 0; the chosen region and regionCode stay as
		// they are.
		caseTypeSpinner.setSelection(0);
		layoutResultA.setVisibility(View.GONE);
		layoutResultB.setVisibility(View.GONE);
		tvStandardNote.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lawyer_btn_back:
			finish();
			break;
		case R.id.lawyer_btn_calcuate:
			// Region is checked before case type, so with neither chosen only the region message
			// appears.
			if (ValidationUtils.isBlank(regionCode)) {
				showMessage("请选择地区");
			} else if (caseTypeIndex <= 0) {
				showMessage("请选择案件类型");
			} else {
				new LawyerChargeQueryTask(this).execute();
			}
			break;
		case R.id.lawyer_btn_reset:
			reset();
			break;
		case R.id.href_lawyer_charge_deal:
			Intent intent = new Intent(this, ShowContentActivity.class);
			// The content screen gets network 1, the standard's title and regionDataId.
			intent.putExtra("network", 1);
			intent.putExtra("provinceText", regionName + "律师服务收费标准");
			intent.putExtra("data_id", regionDataId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
