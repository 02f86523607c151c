/*
 * Calculates a case acceptance fee from a fee category, a case type and a claim amount, and shows
 * the result on screen. DoubleSpinnerHelper links the two spinners using the feeType and caseType
 * arrays, and the second spinner starts disabled. Pressing calculate checks the inputs, builds a
 * LawsuitCharge and hands it to CalcuateTools. Reset returns the form to its defaults, and a link
 * opens the fee-table screen.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.CalcuateLawsuitChargeActivityTable;
import com.quadano.component.widget.CalcuateTools;
import com.quadano.component.widget.DoubleSpinnerHelper;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.model.bo.LawsuitCharge;
import com.quadano.util.StringUtil;

/*诉讼费计算界面*/
public class CalcuateLawsuitChargeActivity extends BaseActivity implements View.OnClickListener {
	
	private Button btn_back;
	
	Spinner feeRuleSpinner;
	private Spinner spin_case_type;
	
	private TextView href_lawsuit_charge_deal;
	
	EditText amountInput;

	TextView labelTwo;

	View noteView;

	View resultLayout;
	
	private TextView txt_calculte_result;
	
	Button calculateButton;
	
	private Button btn_reset;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calcuate_lawsuit_charge);
		
		//用户点击“返回”按钮
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		//案由类型
		feeRuleSpinner = (Spinner) findViewById(R.id.spin_charge_type);
		//案件具体类型
		spin_case_type = (Spinner) findViewById(R.id.spin_case_type);
		
		// The helper object is not kept; building it wires the fee-type spinner to the case-type
		// spinner.
		new DoubleSpinnerHelper(this, feeRuleSpinner, spin_case_type, R.array.feeType, R.array.caseType);
		spin_case_type.setEnabled(false);//初始化时，Spinner不可选中
		spin_case_type.setOnItemSelectedListener(new LawsuitChargeSpinnerListener(this));
		
		//用户点击“《案件受理费收费办法》”，跳转到案件受理费收费标准界面
		href_lawsuit_charge_deal = (TextView) findViewById(R.id.href_lawsuit_charge_deal);
		href_lawsuit_charge_deal.setOnClickListener(this);
		
		//输入标的金额
		amountInput = (EditText) findViewById(R.id.txt_charge);
		labelTwo = (TextView) findViewById(R.id.client_name_label);
		
		//计算结果
		txt_calculte_result = (TextView) findViewById(R.id.txt_calculte_result);
		// resultLayout refers to the same view as the result text, not to a separate container.
		resultLayout = txt_calculte_result;
		noteView = findViewById(R.id.txt_calculte_note);
		
		//开始计算
		calculateButton = (Button) findViewById(R.id.btn_calcuate);
		calculateButton.setOnClickListener(this);
		
		//重置
		btn_reset = (Button) findViewById(R.id.btn_reset);
		btn_reset.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.btn_back://返回
			finish();
			break;
		case R.id.href_lawsuit_charge_deal://查看《案件受理费收费办法》
			Intent intent = new Intent(this, CalcuateLawsuitChargeActivityTable.class);
			startActivity(intent);
			break;
		case R.id.btn_calcuate://开始计算
			calcuate();
			break;
		case R.id.btn_reset://重置
			reset();
			break;
		}
	}
	
	/*重置*/
	private void reset(){
		// Both spinners return to position 0, the amount is cleared and the result view is hidden
		// again.
		feeRuleSpinner.setSelection(0, true);//选中默认值
		spin_case_type.setSelection(0, true);//选中默认值
		amountInput.setText("");
		txt_calculte_result.setVisibility(View.GONE);
	}

	/*开始计算*/
	private void calcuate(){
		/*获得<案由大类>*/
		int feeType = ((SpinnerFactory.SpinnerSelectedItem) feeRuleSpinner.getSelectedItem()).getId();
		// A negative id is treated as no selection and stops with a toast before anything is
		// calculated.
		if(feeType < 0){
			ToastUtils.showToast(this, R.string.TOAST_MSG_PLEASE_SELECT_FEETYPE);
			return ;
		}
		
		/*获得<案由小类>*/
		int caseType = ((SpinnerFactory.SpinnerSelectedItem) spin_case_type.getSelectedItem()).getId();
		if(caseType < 0){
			ToastUtils.showToast(this, R.string.TOAST_MSG_PLEASE_SELECT_CASEYPE);
			return ;
		}
		
		/*获得<标的金额>*/
		String chargeText = amountInput.getText().toString();
		// A blank amount is calculated as 0. Text that is not a number, such as "12a", puts an
		// error on the field and stops.
		float f = 0.00f;;
		if(!StringUtil.isNullOrBlank(chargeText)){
			try {
				f = Float.parseFloat(chargeText);
			} catch (NumberFormatException e) {
				amountInput.setError("请输入正确的金额");
				return ;
			}
		}
		
		LawsuitCharge lawsuitCharge = new LawsuitCharge(feeType, caseType, f);
		String result = CalcuateTools.calcuateLawsuitCharge(lawsuitCharge);
		// The returned string is inserted into HTML and shown in red. The result view is made
		// visible here and hidden again by reset.
		txt_calculte_result.setText(Html.fromHtml("计算结果：您需要交纳的费用是<font color=\"#ff0000\">" + result + "</font>"));
		txt_calculte_result.setVisibility(View.VISIBLE);
	}
}
