/*
 * Drives phone-number sign-up: the user enters a phone number, requests an SMS verification code,
 * types the code and a password twice, accepts the agreement and submits. One shared TextWatcher,
 * also re-run by the agreement checkbox, enables the two action buttons from the field contents.
 * The click handlers then repeat stricter checks before starting one of two AsyncTasks that call
 * LawyerService off the UI thread. A successful code request starts a once-a-second Handler
 * countdown that keeps the code button disabled, and a successful registration hands the phone
 * number to LoginActivity as the login name. A connectivity BroadcastReceiver, registered in
 * onCreate and unregistered in onDestroy, shows or hides an offline banner.
 */
package com.quadano.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.response.RegisterResponse;
import com.quadano.model.more.RegisterParamBean;
import com.quadano.service.LawyerService;
import com.quadano.util.StringUtil;

public class RegisterActivity extends BaseActivity {
	private static final String TAG = "register";

	/**
	 * Filled field by field in register() and read by RegisterAsynTask both in the background and
	 * afterwards, so it must be complete before that task runs; a new instance is made on each
	 * register() call.
	 */
	private RegisterParamBean registerParamBean = null;
	private LawyerService lawyerService = null;
	private ClearEditText phone_num_text;
	private ClearEditText password_text;
	private ClearEditText confirm_password_text;
	private ClearEditText identify_code_text;
	private Button get_identifying_code_btn;
	private Button register_btn;
	private TextView register_aggrement;
	private TextView register_pravicy;
	private CheckBox accept_protocal_cb;
	private Button backBtn = null;
	/**
	 * Mirrors the agreement checkbox: seeded from its initial state in onCreate, updated by its
	 * listener, and read by both the TextWatcher and register().
	 */
	private boolean ifAcceptProtocal;
	/**
	 * Starts at 61 because the Handler decrements before displaying, so the first text reads 60
	 * seconds and the countdown stops after 60 ticks, when the value reaches 0.
	 */
	private int count_down_num=61;//倒计时个数
	/**
	 * Set while Handler ticks are still pending; while it is true the TextWatcher leaves the code
	 * button disabled, so editing the phone field cannot re-enable it mid-countdown.
	 */
	private boolean ifCountDowning=false;//是否正在倒计时

	private TextView outof_network_text_view;

	private TextView count_down_text_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		count_down_text_view=(TextView)findViewById(R.id.count_down_text_view);
		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new BtnOnClickListener());
		// Built with the application context and released through onDestory in onDestroy.
		lawyerService = new LawyerService(getApplicationContext());
		phone_num_text = (ClearEditText) findViewById(R.id.phone_num_text);
		identify_code_text = (ClearEditText) findViewById(R.id.identify_code_text);
		outof_network_text_view = (TextView)findViewById(R.id.outof_network_text_view);
		password_text = (ClearEditText) findViewById(R.id.password_text);
		confirm_password_text = (ClearEditText) findViewById(R.id.confirm_password_text);
		register_btn = (Button) findViewById(R.id.register_btn);
		accept_protocal_cb = (CheckBox) findViewById(R.id.accept_protocal_cb);
		get_identifying_code_btn = (Button) findViewById(R.id.get_identifying_code_btn);
		get_identifying_code_btn.setOnClickListener(new BtnOnClickListener());
		register_btn.setOnClickListener(new BtnOnClickListener());
		register_aggrement = (TextView) findViewById(R.id.register_aggrement);
		register_aggrement.setOnClickListener(new BtnOnClickListener());
		register_pravicy = (TextView) findViewById(R.id.register_pravicy);
		register_pravicy.setOnClickListener(new BtnOnClickListener());
		ifAcceptProtocal = accept_protocal_cb.isChecked();
		accept_protocal_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						ifAcceptProtocal = isChecked;
						// Re-runs the shared watcher so the register button reflects the new
						// agreement state; the argument is ignored because afterTextChanged reads
						// every field itself.
						textWatcher.afterTextChanged(phone_num_text.getText());
					}
				});
		// Paired with unregisterReceiver in onDestroy.
		registerNetworkStatusReceiver();
		bindTextWatcher();
	}
	/*
	 * 文本改变自动判断功能
	 */
	private void bindTextWatcher(){
		phone_num_text.addTextChangedListener(textWatcher);
		password_text.addTextChangedListener(textWatcher);
		confirm_password_text.addTextChangedListener(textWatcher);
		identify_code_text.addTextChangedListener(textWatcher);
	}
	
	/**
	 * As an instance-field initializer this runs at construction, so the watcher already exists
	 * when onCreate attaches it and when the checkbox listener calls it.
	 */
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
			String phone = phone_num_text.getText().toString();
			String password = password_text.getText().toString();
			String confirmPassword = confirm_password_text.getText().toString();
			// The buttons are recomputed when one of the four fields or the agreement checkbox changes. A valid phone
			// number is required for both buttons.
			if (StringUtil.isMobileNO(phone)
					) {
				if(!ifCountDowning){
					get_identifying_code_btn.setEnabled(true);
				}
				// Register needs a nonblank password and confirmation plus acceptance; length and
				// equality are checked only on click, in register().
				if (!StringUtil.isNullOrBlank(password)
						&& !StringUtil.isNullOrBlank(confirmPassword)&&ifAcceptProtocal) {
					register_btn.setEnabled(true);
				} else {
					register_btn.setEnabled(false);
				}

			} else {
				get_identifying_code_btn.setEnabled(false);
				register_btn.setEnabled(false);
			}

		}
	};

	/*
	 * 获取验证码 ,toast提示
	 */
	private void requestSendVerifyCode() {
		// Network state is not part of the button-enabling rules, so it is probed on each click;
		// the phone check repeats the watcher's rule.
		boolean status = NetworkHelper.detect(RegisterActivity.this);
		if (!status) {
			Toast.makeText(getApplicationContext(), "抱歉，您的网络状态不可用！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (!StringUtil.isMobileNO(phone_num_text.getText().toString())) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的手机号码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		// A new task is created per request because an AsyncTask instance can be executed only
		// once.
		ValidateCodeAsynTask validateCodeAsynTask = new ValidateCodeAsynTask();
		validateCodeAsynTask.execute();
	}

	/*
	 * 注册，toast提示错误
	 */
	private void register() {
		boolean status = NetworkHelper.detect(RegisterActivity.this);
		if (!status) {
			Toast.makeText(getApplicationContext(), "抱歉，您的网络状态不可用！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// Checks run in a fixed order and stop at the first failure with a toast: network, phone
		// format, nonblank code, password length, matching confirmation, then agreement. Fields
		// are copied into the bean as each check passes, so after an early return it holds partial
		// data that no task reads.
		registerParamBean = new RegisterParamBean();
		String phone = phone_num_text.getText().toString();// 手机号码
		if (!StringUtil.isMobileNO(phone)) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的手机号码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		registerParamBean.setPhone(phone);
		String verifyCode = identify_code_text.getText().toString();
		if (StringUtil.isNullOrBlank(verifyCode)) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入验证码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		registerParamBean.setVerifyCode(identify_code_text.getText()
				.toString());// 验证码
		String password = password_text.getText().toString();
		// Length bounds are inclusive: a 5-character password is rejected, 6 and 25 characters are
		// accepted, and 26 is rejected.
		if(password_text.getText().toString().length()<6||password_text.getText().toString().length()>25){
			Toast.makeText(getApplicationContext(), "抱歉，请输入6-25位的密码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		registerParamBean.setPassword(password);// 登录密码
		String confirmPassword = confirm_password_text.getText().toString();
		// Exact, case-sensitive comparison of the two field contents.
		if (!confirm_password_text.getText().toString()
				.equals(password_text.getText().toString())) {
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的确认密码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		registerParamBean.setConfirmPassword(confirmPassword);// 确认密码
		if (!ifAcceptProtocal) {
			Toast.makeText(getApplicationContext(), "抱歉，请选择是否接受协议！",
					Toast.LENGTH_LONG).show();
			return;
		}
		RegisterAsynTask registerAsynTask = new RegisterAsynTask();
		registerAsynTask.execute();
	}

	private class BtnOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back_btn:
				// Back opens LoginActivity and finishes this screen instead of only finishing.
				Intent intent = new Intent(RegisterActivity.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.register_btn:
				register();
				break;
			case R.id.get_identifying_code_btn:
				requestSendVerifyCode();
				break;
			case R.id.register_aggrement: {
				Intent in4 = new Intent(RegisterActivity.this,
						InformationActivity.class);
				// The agreement link sends infoType 4 and the privacy link sends 2;
				// InformationActivity chooses what to show from this extra.
				in4.putExtra("infoType", 4);
				RegisterActivity.this.startActivity(in4);
				break;
			}
			case R.id.register_pravicy: {
				Intent in = new Intent(RegisterActivity.this,
						InformationActivity.class);
				in.putExtra("infoType", 2);
				RegisterActivity.this.startActivity(in);
			}
			default:
				break;
			}
		}
	}

	/**
	 * 验证码获取AsyncTask
	 * 
	 */
	private class ValidateCodeAsynTask extends AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(RegisterActivity.this, "",
					"正在处理中...");
			// Disabling the button here blocks duplicate sends while the request runs;
			// onPostExecute re-enables it only on failure and leaves re-enabling to the countdown
			// on success.
			get_identifying_code_btn.setEnabled(false);
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// Only the exact string "success" from the service counts as sent; any other result is
			// shown to the user verbatim as the toast text.
			if (!StringUtil.isNullOrBlank(result) && result.equals("success")) {
				// Resets the count and posts the first tick one second later, so the countdown
				// text first appears after a second.
				count_down_num = 61;
				Message sendMsg=countDownHandler.obtainMessage(1);
            	countDownHandler.sendMessageDelayed(sendMsg, 1000);
				result = "恭喜，发送短信成功了。";
			}else{
				get_identifying_code_btn.setEnabled(true);
			}
			Toast.makeText(RegisterActivity.this, result, Toast.LENGTH_LONG)
					.show();
		}

		@Override
		protected String doInBackground(Object... params) {
			// Runs on a worker thread; the returned string is passed to onPostExecute on the UI
			// thread.
			String result = lawyerService
					.requestRegisterVerifyCode(phone_num_text.getText()
							.toString());
			return result;
		}

	}

	/**
	 * 注册AsyncTask
	 * 
	 */
	private class RegisterAsynTask extends AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(RegisterActivity.this, "",
					"正在处理中...");
		}

		@Override
		protected String doInBackground(Object... arg0) {
			// Each failure returns a user-facing message, and only the literal "success" makes
			// onPostExecute move on to login.
			String result = "";
			// A non-null result for this phone stops registration before any server call.
			if (lawyerService
					.getLawyerByPhone(registerParamBean.getPhone()) != null) {
				result = "抱歉，此号码已经注册过了。";
				return result;
			}
			RegisterResponse regServerResult = lawyerService
					.registerToServer(registerParamBean);
			// A null response is reported as a network problem.
			if (regServerResult == null) {
				result = "抱歉，注册失败，请检查网络是否顺畅！";
				return result;
			}
			// getIfSuc must equal 1; any other value returns the server-supplied message.
			if (regServerResult.getIfSuc() != 1) {
				result = regServerResult.getMsg();
				return result;
			}
			String lawyerKey = regServerResult.getLawyerKey();
			// The returned key and the submitted parameters are passed to insertToLocal before the
			// key is checked for blank.
			lawyerService.insertToLocal(lawyerKey, registerParamBean);
			if (!StringUtil.isNullOrBlank(lawyerKey)) {
				result = "success";
			} else {
				result = "抱歉，注册用户失败！";
				return result;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			if (!StringUtil.isNullOrBlank(result) && result.equals("success")) {
				Toast.makeText(RegisterActivity.this, "恭喜，注册成功，账户名为手机号码。",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(RegisterActivity.this,
						LoginActivity.class);
				// loginName carries the phone number, which is the new account name.
				intent.putExtra("loginName", registerParamBean.getPhone());
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(RegisterActivity.this, result, Toast.LENGTH_LONG)
						.show();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must match the registerReceiver call in onCreate; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		unregisterReceiver(mNetworkStateReceiver);
		lawyerService.onDestory();
	}

	private void registerNetworkStatusReceiver() {
		mNetworkStateReceiver = new NetworkStatusReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkStateReceiver, filter);
	}

	private NetworkStatusReceiver mNetworkStateReceiver;

	public class NetworkStatusReceiver extends BroadcastReceiver {
		private static final String TAG = "NetworkStatusReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e(TAG, "网络状态改变");
			// Re-probes connectivity through NetworkHelper instead of reading the broadcast
			// extras, then toggles the offline banner and toasts the new state.
			boolean success = NetworkHelper.detect(RegisterActivity.this);
			if (!success) {
				outof_network_text_view.setVisibility(View.VISIBLE);
				Toast.makeText(RegisterActivity.this, "您的网络连接不可用。",
						Toast.LENGTH_LONG).show();
			} else {
				outof_network_text_view.setVisibility(View.GONE);
				Toast.makeText(context, "您的网络连接可以用了。", Toast.LENGTH_LONG)
						.show();
			}
		}

	}
	
	//倒计时处理
	
	final Handler countDownHandler = new Handler() {

		// Each message with what 1 is one tick: decrement, show the remaining seconds, then either
		// post the next tick a second later or, at 0, clear the flag, hide the text and re-enable
		// the code button. Trace: 61 shows 60, then 59, and so on until 0, which ends it.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Made visible on every message, including ones with other what values.
			count_down_text_view.setVisibility(View.VISIBLE);
			switch (msg.what) {
			case 1:
				count_down_num--;
				count_down_text_view.setText("短信已经发送，请稍候"+count_down_num+"秒.");
				if(count_down_num>0){
					ifCountDowning=true;
					Message sendMsg=countDownHandler.obtainMessage(1);
					countDownHandler.sendMessageDelayed(sendMsg, 1000);
				}else{
					ifCountDowning=false;
					count_down_text_view.setVisibility(View.GONE);
					get_identifying_code_btn.setEnabled(true);
				}
				
				break;

			default:
				break;
			}
		}
	};
}
