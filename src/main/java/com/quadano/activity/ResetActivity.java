/*
 * Final step of a password reset: takes a phone number and verification code from intent extras,
 * lets the user type a new password twice, and submits it through LawyerService on a background
 * task. A shared TextWatcher enables the submit button once both fields are nonblank. On click,
 * submitUpdate applies the network, length and match checks before starting the task. A "success"
 * result opens ResetSuccessActivity; any other result is shown as a toast.
 */
package com.quadano.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.user.ResetSuccessActivity;
import com.quadano.component.helper.NetworkHelper;
import com.quadano.service.LawyerService;
import com.quadano.util.StringUtil;

public class ResetActivity extends BaseActivity {
	
	private LawyerService lawyerService;
	private Button backBtn;
	private ClearEditText password_text;
	private ClearEditText confirm_password_text;
	private Button submit_btn;
	/**
	 * Set from the intent in getIntentParam and sent together with the new password; the user
	 * cannot edit it on this screen.
	 */
	private String phone;
	private String verifyCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset);
		lawyerService = new LawyerService(getApplicationContext());
		backBtn  = (Button)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new BtnOnclickListener());
		password_text = (ClearEditText)findViewById(R.id.password_text);
		confirm_password_text = (ClearEditText)findViewById(R.id.confirm_password_text);
		submit_btn = (Button)findViewById(R.id.submit_btn);
		submit_btn.setOnClickListener(new BtnOnclickListener());
		// getIntentParam may call finish(), which does not end onCreate, so the watchers below are
		// still attached before the activity closes.
		getIntentParam();
		password_text.addTextChangedListener(textWatcher);
		confirm_password_text.addTextChangedListener(textWatcher);
	}
	
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			String password = password_text.getText().toString();
			String confirmPassword = confirm_password_text.getText().toString();
			// Only blankness is checked here; the length and match rules run when the button is
			// clicked.
			if(!StringUtil.isNullOrBlank(password)&&!StringUtil.isNullOrBlank(confirmPassword)){
				submit_btn.setEnabled(true);
			}else{
				submit_btn.setEnabled(false);
			}
			
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the service created in onCreate.
		lawyerService.onDestory();
	}
	
	private class BtnOnclickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back_btn:
				// Only finishes, which returns to whichever screen started this one.
				ResetActivity.this.finish();
				break;
			case R.id.submit_btn:
				submitUpdate();
				break;
			default:
				break;
			}
		}
	}
	private void getIntentParam(){
		Intent intent = this.getIntent();
		// A missing extra makes getStringExtra return null. The phone format is checked before the
		// code, so a bad phone is the one reported.
		if(intent==null){
			Toast.makeText(this.getApplicationContext(), "抱歉，缺少参数！", Toast.LENGTH_LONG).show();
			this.finish();
		}else{
			this.phone = intent.getStringExtra("phone");
			this.verifyCode = intent.getStringExtra("verifyCode");
			if(!StringUtil.isMobileNO(phone)){
				Toast.makeText(this.getApplicationContext(), "抱歉，手机号码格式不正确！", Toast.LENGTH_LONG).show();
				this.finish();
			}else if(StringUtil.isNullOrBlank(verifyCode)){
				Toast.makeText(this.getApplicationContext(), "抱歉，验证码不能为空！", Toast.LENGTH_LONG).show();
				this.finish();
			}
		}
	}
	private void submitUpdate(){
		boolean conn = NetworkHelper.detect(this.getApplicationContext());
		if(!conn){
			Toast.makeText(this.getApplicationContext(), "抱歉，您的网络不可用。", Toast.LENGTH_LONG).show();
			return;
		}
		String password = password_text.getText().toString();
		String confirmPassword = confirm_password_text.getText().toString();
		// At least 6 characters and no maximum: "abc12" (5 characters) is rejected, "abc123"
		// passes.
		if(StringUtil.isNullOrBlank(password)||password.length()<6){
			Toast.makeText(this.getApplicationContext(), "抱歉，请输入6位密码！", Toast.LENGTH_LONG).show();
			return;
		}
		// The confirmation must be nonblank and exactly equal to the password.
		if(StringUtil.isNullOrBlank(confirmPassword)||!confirmPassword.equals(password)){
			Toast.makeText(this.getApplicationContext(), "抱歉，请输入正确的确认密码！", Toast.LENGTH_LONG).show();
			return;
		}
		UpdatePasswordAsyncTask updatePasswordAsyncTask = new UpdatePasswordAsyncTask();
		updatePasswordAsyncTask.execute();
	}
	private class UpdatePasswordAsyncTask extends AsyncTask<Object,Integer,String>{
		ProgressDialog progressDialog = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(ResetActivity.this, "", "正在处理中...");
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Only the literal "success" navigates; any other string from
			// updateLocalAndServerPassword becomes the toast text.
			if(result.equals("success")){
				Intent intent = new Intent(ResetActivity.this,ResetSuccessActivity.class);
				startActivity(intent);
				// Finishing here means going back from the success screen does not return to this
				// form.
				ResetActivity.this.finish();
			}else{
				Toast.makeText(ResetActivity.this.getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
			
		}
		@Override
		protected String doInBackground(Object... params) {
			String password = password_text.getText().toString();
			// Sends the phone and code taken from the intent, together with the current password
			// field value.
			String result = lawyerService.updateLocalAndServerPassword(phone, verifyCode, password);
			return result;
		}
		
	}

}
