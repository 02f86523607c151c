package com.quadano.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.component.widget.CalcuateTools;
import com.quadano.component.widget.DoubleSpinnerHelper;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastMessage;
import com.quadano.model.bo.LawsuitCharge;
import com.quadano.util.StringUtil;

/*诉讼费计算界面*/
public class CalcuateLawsuitChargeActivity extends BaseActivity implements View.OnClickListener {
	
	private Button btn_back;
	
	private Spinner spin_charge_type;
	private Spinner spin_case_type;
	
	private TextView href_lawsuit_charge_deal;
	
	private EditText txt_charge;
	
	private TextView txt_calculte_result;
	
	private Button btn_calcuate;
	
	private Button btn_reset;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calcuate_lawsuit_charge);
		
		//用户点击“返回”按钮
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		//案由类型
		spin_charge_type = (Spinner) findViewById(R.id.spin_charge_type);
		//案件具体类型
		spin_case_type = (Spinner) findViewById(R.id.spin_case_type);
		
		new DoubleSpinnerHelper(this, spin_charge_type, spin_case_type, R.array.feeType, R.array.caseType);
		// The case-type spinner starts disabled, so it cannot be picked before a fee type is
		// chosen.
		spin_case_type.setEnabled(false);//初始化时，Spinner不可选中
		spin_case_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				/*当案件具体类型未选择时，不能开始计算*/
				if(position <= 0){
					// btn_calcuate is read when the listener fires, after onCreate has assigned it
					// further down.
					btn_calcuate.setEnabled(false);
				}else{
					// For a later position, the button is enabled only when the item's id is
					// positive; otherwise the button keeps its previous state.
					SpinnerFactory.SpinnerSelectedItem charge = (SpinnerFactory.SpinnerSelectedItem) spin_case_type.getSelectedItem();
					if(charge.getId().intValue() > 0){
						btn_calcuate.setEnabled(true);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		//用户点击“《案件受理费收费办法》”，跳转到案件受理费收费标准界面
		href_lawsuit_charge_deal = (TextView) findViewById(R.id.href_lawsuit_charge_deal);
		href_lawsuit_charge_deal.setOnClickListener(this);
		
		//输入标的金额
		txt_charge = (EditText) findViewById(R.id.txt_charge);
		
		//计算结果
		txt_calculte_result = (TextView) findViewById(R.id.txt_calculte_result);
		
		//开始计算
		btn_calcuate = (Button) findViewById(R.id.btn_calcuate);
		btn_calcuate.setOnClickListener(this);
		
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
		// Both spinners go back to their first entry.
		spin_charge_type.setSelection(0, true);//选中默认值
		spin_case_type.setSelection(0, true);//选中默认值
		txt_charge.setText("");
		// The old result stays hidden until the next calculation.
		txt_calculte_result.setVisibility(View.GONE);
	}

	/*开始计算*/
	private void calcuate(){
		/*获得<案由大类>*/
		int feeType = ((SpinnerFactory.SpinnerSelectedItem) spin_charge_type.getSelectedItem()).getId();
		// Only negative ids mean nothing was chosen; an id of 0 passes.
		if(feeType < 0){
			ToastMessage.show(this, R.string.TOAST_MSG_PLEASE_SELECT_FEETYPE);
			return ;
		}
		
		/*获得<案由小类>*/
		int caseType = ((SpinnerFactory.SpinnerSelectedItem) spin_case_type.getSelectedItem()).getId();
		if(caseType < 0){
			ToastMessage.show(this, R.string.TOAST_MSG_PLEASE_SELECT_CASEYPE);
			return ;
		}
		
		/*获得<标的金额>*/
		String chargeText = txt_charge.getText().toString();
		// A blank amount is treated as 0 and still calculated.
		float f = 0.00f;;
		if(!StringUtil.isNullOrBlank(chargeText)){
			f = Float.parseFloat(chargeText);
		}
		
		LawsuitCharge lawsuitCharge = new LawsuitCharge(feeType, caseType, f);
		String result = CalcuateTools.calcuateLawsuitCharge(lawsuitCharge);
		// The result is placed inside HTML so the amount shows in red.
		txt_calculte_result.setText(Html.fromHtml("计算结果：您需要交纳的费用是<font color=\"#ff0000\">" + result + "</font>"));
		txt_calculte_result.setVisibility(View.VISIBLE);
	}
}
