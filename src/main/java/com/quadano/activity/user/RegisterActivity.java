/*
 * Registration screen: collects phone, verification code, password and confirmation, and starts
 * background tasks for sending a code and for registering. sendVerifyCode checks only the phone
 * before running SendCodeTask2. register checks phone, code, password length, confirmation and
 * agreement in order, stopping at the first failure with a toast. It runs RegisterTask only after
 * all checks pass. The package-visible fields are shared state for the helper classes built with
 * this activity. onCreate must bind every view before addTextWatchers and the listeners use them.
 * NetworkStatusReceiver shows or hides networkTip as connectivity changes.
 */
package com.quadano.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.helper.NetworkUtil;
import com.quadano.util.ValidationUtils;

/**
 * 注册用户activity
 */
public class RegisterActivity extends BaseActivity {
	ClearEditText phoneInput;
	ClearEditText codeInput;
	ClearEditText passwordInput;
	ClearEditText confirmPasswordInput;
	/**
	 * Set by register() to the validated code just before RegisterTask starts.
	 */
	String verifyCode;
	/**
	 * Holds the validated password when RegisterTask starts.
	 */
	String password;
	TextView networkTip;
	Button registerButton;
	Button sendCodeButton;
	private Button backButton = null;;
	private CheckBox agreeCheckBox;
	/**
	 * Starts from the checkbox state read in onCreate; register() refuses to proceed while it is
	 * false.
	 */
	boolean agreedToTerms;
	private TextView agreementLink;
	private TextView loginLink;
	int countdownSeconds = 61;
	boolean sending = false;
	TextView titleView;
	/**
	 * Overwritten from the phone input by both sendVerifyCode and register, so it always holds the
	 * most recently submitted number.
	 */
	String phone = "";

	Handler timerHandler = new RegisterHintHandler(this);

	final Handler uiHandler = new CountdownHandler3(this);

	TextWatcher inputWatcher = new RegisterTextWatcher(this);

	/**
	 * One shared watcher serves all four inputs, so it fires for an edit in any of them; this must
	 * run after onCreate has bound them.
	 */
	private void addTextWatchers() {
		phoneInput.addTextChangedListener(inputWatcher);
		passwordInput.addTextChangedListener(inputWatcher);
		confirmPasswordInput.addTextChangedListener(inputWatcher);
		codeInput.addTextChangedListener(inputWatcher);
	}

	final void sendVerifyCode() {
		phone = phoneInput.getText().toString();
		// Checks the input text rather than phone, but both hold the same value at this point.
		if (!ValidationUtils.isMobile(phoneInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的手机号码！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		AsyncTask<?, ?, ?> sendCodeTask = new SendCodeTask2(this);
		sendCodeTask.execute();
	}

	final void register() {
		phone = phoneInput.getText().toString();
		if (!ValidationUtils.isMobile(phone)) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的手机号码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		verifyCode = codeInput.getText().toString();
		if (ValidationUtils.isBlank(verifyCode)) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入验证码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		password = passwordInput.getText().toString();
		password = password;
		// Accepts lengths 6 through 25 inclusive: a 5-character or 26-character password is
		// rejected, a 25-character one passes.
		if (passwordInput.getText().toString().length() < 6
				|| passwordInput.getText().toString().length() > 25) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入6-25位的密码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		String conpassword = confirmPasswordInput.getText().toString();
		// Compared exactly, with no trimming, so a trailing space in only one field fails.
		if (!confirmPasswordInput.getText().toString()
				.equals(passwordInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的确认密码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (!agreedToTerms) {
			Toast.makeText(getApplicationContext(), "抱歉，请选择是否接受协议！",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Runs only after every check passed, with phone, verifyCode and password holding the
		// validated values.
		AsyncTask<?, ?, ?> registerTask = new RegisterTask(this);
		registerTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		titleView = (TextView) findViewById(R.id.count_down_text_view);
		
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new RegisterClickListener(this));

		phoneInput = (ClearEditText) findViewById(R.id.phone_num_text);
		codeInput = (ClearEditText) findViewById(R.id.identify_code_text);
		networkTip = (TextView) findViewById(R.id.outof_network_text_view);

		passwordInput = (ClearEditText) this
				.findViewById(R.id.password_text);
		confirmPasswordInput = (ClearEditText) this
				.findViewById(R.id.confirm_password_text);
		registerButton = (Button) this.findViewById(R.id.register_btn);
		agreeCheckBox = (CheckBox) this
				.findViewById(R.id.accept_protocal_cb);
		sendCodeButton = (Button) this.findViewById(R.id.get_identifying_code_btn);

		sendCodeButton.setOnClickListener(new RegisterClickListener(this));

		registerButton.setOnClickListener(new RegisterClickListener(this));

		agreementLink = (TextView) this.findViewById(R.id.register_aggrement);
		agreementLink.setOnClickListener(new RegisterClickListener(this));

		loginLink = (TextView) this.findViewById(R.id.register_pravicy);
		loginLink.setOnClickListener(new RegisterClickListener(this));

		// The change listener fires only on later changes, so the starting state is read here
		// once.
		agreedToTerms = agreeCheckBox.isChecked();
		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		
		// Called last because it needs all four inputs already bound.
		addTextWatchers();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reacts to network-change broadcasts by showing or hiding networkTip. activity must be set
	 * before a broadcast arrives, since onReceive dereferences it.
	 */
	public static class NetworkStatusReceiver extends BroadcastReceiver {
		RegisterActivity activity;

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("NetworkStatusReceiver", "网络状态改变");
			boolean netWorkState = NetworkUtil.isNetworkAvailable(activity);
			if (!netWorkState) {
				activity.networkTip.setVisibility(View.VISIBLE);
				Toast.makeText(activity, "您的网络连接不可用。", Toast.LENGTH_LONG)
						.show();
			} else {
				// 8 is View.GONE, so the tip takes no layout space while the network is available.
				activity.networkTip.setVisibility(8);
				Toast.makeText(context, "您的网络连接可以用了。", Toast.LENGTH_LONG)
						.show();
			}

		}
	}
}
