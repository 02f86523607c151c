/*
 * Collects a region, a disability grade and a salary for a work-injury compensation estimate, then
 * opens the detail screen with them. The region list is loaded from the local tool-parameter store
 * under key T6, and the grades come from a resource array. On submit, validateInput fills the
 * fields and sets inputValid and errorMessage. doClick reads these right after, so the two must
 * run in that order.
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

/**
 * 工伤赔偿
 */
public class CompoActivity extends BaseFragmentActivity{
	private CustomSpinner provinceSpinner;
	private CustomSpinner gradeSpinner;
	private ClearEditText salaryInput;
	private TextView noticeText;
	
	/**
	 * Written only by validateInput; the message holds the first failed check.
	 */
	boolean inputValid = false;
	String errorMessage = "";
	
	private String provinceId;
	private String gradeId;
	private String gradeName;
	private String salary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_compo);
		this.initViews();
	}

	private void initViews(){
		findViewById(R.id.chooseCityText).setVisibility(View.GONE);
		((TextView) findViewById(R.id.headerText)).setText(R.string.title_compo);
		
		this.noticeText = (TextView) findViewById(R.id.compo_status_desc);
		// Renders the note as HTML with grey and blue spans; tapping it runs the listener set in
		// bindListeners.
		this.noticeText.setText(Html.fromHtml("<font color=\"#999999\">注：多重伤残等级，请按当地</font><font color=\"#0371d4\">《伤残赔偿附加指数》</font><font color=\"#999999\">标准进行计算，仅供参考！</font>"));
		
		this.provinceSpinner = (CustomSpinner) findViewById(R.id.compo_province);
		this.provinceSpinner.setKeyValueArray(new SqliteToolParamStore(this).listToolSummaries("T6"));
		this.gradeSpinner = (CustomSpinner) findViewById(R.id.compo_grade);
		this.gradeSpinner.setKeyValueArray(R.array.compo_grade_values);
		this.salaryInput = (ClearEditText) findViewById(R.id.compo_salary);
		this.bindListeners();
	}
	
	private void bindListeners(){
		this.noticeText.setOnClickListener(new OpenIndexClickListener(this));
	}
	
	private void validateInput(){
		this.provinceId = this.provinceSpinner.getSelectedKey();
		this.gradeName = this.gradeSpinner.getSelectedValue();
		this.gradeId = this.gradeSpinner.getSelectedKey();
		// Trimmed so that spaces alone count as blank; the salary is not checked to be a number
		// here.
		this.salary = this.salaryInput.getText().toString().trim();
		// A key of -1 marks the placeholder entry. Checks run region, then grade, then salary, and
		// only the first failure is reported.
		if(ValidationUtils.isBlank(provinceId) || provinceId.equals("-1")){
			this.inputValid = false;
			this.errorMessage = "请选择地区";
		} else if(ValidationUtils.isBlank(gradeName) || gradeId.equals("-1")){
			this.inputValid = false;
			this.errorMessage = "请选择伤残等级";
		} else if(ValidationUtils.isBlank(salary)){
			this.inputValid = false;
			this.errorMessage = "请填写工资";
		} else {
			this.inputValid = true;
		}
	}
	
	private void resetInputs(){
		// Position 0 is the first entry of each spinner; the stored fields and inputValid keep
		// their last values until the next submit.
		this.provinceSpinner.setSelection(0);
		this.gradeSpinner.setSelection(0);
		this.salaryInput.setText("");
	}
	
	public void doClick(View view){
		switch(view.getId()){
		case R.id.backToMainImg:
			this.finish();
			break;
		case R.id.compo_submit:
			this.validateInput();
			if(!this.inputValid){
				this.showMessage(this.errorMessage);
				return ;
			} else {
				Intent i = new Intent(this, CompoDetailActivity.class);
				// Extras go out as strings under these exact keys, including proviceId as spelled.
				i.putExtra("proviceId", this.provinceId);
				i.putExtra("grade", this.gradeName);
				i.putExtra("gradeId", this.gradeId);
				i.putExtra("salary", this.salary);
				this.startActivity(i);
			}
			break;
		case R.id.compo_reset:
			this.resetInputs();
			break;
		}
	}
}
