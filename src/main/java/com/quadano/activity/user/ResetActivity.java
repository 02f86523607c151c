/*
 * Password-reset screen: takes phone and verifyCode from the launching intent and checks them. It
 * finishes with a toast when the intent is missing or either value is invalid. resetPassword
 * checks the two password fields and, if they agree, runs ResetPasswordTask with this activity.
 * onCreate binds the views and reads the arguments before attaching the shared watcher to both
 * password inputs.
 */
package com.quadano.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.helper.NetworkUtil;
import com.quadano.util.ValidationUtils;

// 重置密码的activity
public class ResetActivity extends BaseActivity {
	ClearEditText passwordInput;
	ClearEditText confirmInput;
	String phone;
	String verifyCode;
	String input = "";
	Button submitButton;
	private Button backButton;

	TextWatcher inputWatcher = new ResetTextWatcher(this);

	private void readIntentArgs() {
		Intent intent = this.getIntent();
		// With no intent there are no arguments to check, so the screen closes at once.
		if (intent == null) {
			Toast.makeText(getApplicationContext(), "抱歉，缺少参数！", Toast.LENGTH_LONG)
					.show();
			finish();
		} else {
			phone = intent.getStringExtra("phone");
			verifyCode = intent.getStringExtra("verifyCode");
			if (!ValidationUtils.isMobile(phone)) {
				Toast.makeText(getApplicationContext(), "抱歉，手机号码格式不正确！",
						Toast.LENGTH_LONG).show();
				// finish() only schedules closing, so onCreate still continues and attaches the
				// watchers after this returns.
				finish();
			} else if (ValidationUtils.isBlank(verifyCode)) {
				Toast.makeText(getApplicationContext(), "抱歉，验证码不能为空！",
						Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	// 检查密码符合规范，并调用重置密码
	final void resetPassword() {
		// Offline only shows a warning; validation and the task still proceed.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "抱歉，您的网络不可用。",
					Toast.LENGTH_LONG).show();
		}
		String password = passwordInput.getText().toString();
		String confirmedPassword = confirmInput.getText().toString();
		// Only a minimum length is enforced: "12345" is rejected, and any longer non-blank
		// password passes.
		if (ValidationUtils.isBlank(password) || password.length() < 6) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入6位密码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		// A blank confirmation or one that differs from the password fails with the same message.
		if (ValidationUtils.isBlank(confirmedPassword) || !confirmedPassword.equals(password)) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的确认密码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		ResetPasswordTask task = new ResetPasswordTask(this);
		task.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new ResetClickListener(this));
		
		passwordInput = (ClearEditText) this
				.findViewById(R.id.register_et_input_pwd);
		confirmInput = (ClearEditText) this.findViewById(R.id.register_et_input_pwd_repeat);
		submitButton = (Button) this.findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(new ResetClickListener(this));

		// Runs after the views are bound, so an early finish() here still leaves onCreate's later
		// calls working on bound fields.
		readIntentArgs();
		passwordInput.addTextChangedListener(inputWatcher);
		confirmInput.addTextChangedListener(inputWatcher);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
