/*
 * Lets a user recover a password in two steps: request an SMS verification code for a valid mobile
 * number, then submit that code. One shared text watcher enables the send and submit buttons as
 * either field changes. One click listener class routes each button to a validating method that
 * starts a background task. A successful send hides the send button and starts a once-per-second
 * Handler countdown that later brings it back; a successful check opens ResetActivity. A
 * connectivity receiver, registered in onCreate and unregistered in onDestroy, shows or hides an
 * offline banner.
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
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.response.ForgotVcodeSendResponse;
import com.quadano.component.response.ServerResponse;
import com.quadano.service.LawyerService;
import com.quadano.util.StringUtil;

/**
 * 忘记密码界面
 */
public class ForgetActivity extends BaseActivity {

	private TextView outof_network_text_view;
	private TextView count_down_text_view;

	private ClearEditText verify_code_text;
	private ClearEditText phone_text;

	private NetworkStatusReceiver mNetworkStateReceiver;
	private LawyerService lawyerService;
	/**
	 * Countdown seconds, reset to 61 on each successful send; the handler decrements before it
	 * displays, so the first value shown is 60.
	 */
	private int count_down_max = 61;
	private Button backBtn;
	private Button forget_verify_code_btn;
	private Button forget_submit;

	/**
	 * 手机号码和验证码输入框共用的监听，用于切换按钮的可用状态
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s,
				int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s,
				int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			/** 手机号码 */
			String unameS = phone_text.getText().toString();

			// The send button follows phone validity alone; the submit button is only updated
			// while the number is valid, and is enabled once the code field is non-blank.
			if (StringUtil.isMobileNO(unameS)) {
				forget_verify_code_btn.setEnabled(true);

				/** 判断与 校验码 */
				String verify_code = verify_code_text.getText().toString();

				if (!StringUtil.isNullOrBlank(verify_code)) {
					forget_submit.setEnabled(true);
				} else {
					forget_submit.setEnabled(false);
				}

			} else {
				forget_verify_code_btn.setEnabled(false);

			}

		}
	};

	/**
	 * Drives the resend countdown with messages whose what is 1; each message reschedules itself
	 * one second later until the count reaches 0. Starting at 61, the text shows 60, 59 and so on
	 * down to 0. About 61 seconds after the send, the text is hidden and the send button
	 * reappears.
	 */
	final Handler countDownHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			count_down_text_view.setVisibility(View.VISIBLE);
			switch (msg.what) {

			case 1:
				count_down_max--;

				count_down_text_view.setText("短信已经发送，请稍候" + count_down_max
						+ "秒.");

				if (count_down_max > 0) {
					Message msg1 = countDownHandler.obtainMessage(1);
					countDownHandler.sendMessageDelayed(msg1, 1000);
				} else {
					count_down_text_view.setVisibility(View.GONE);
					forget_verify_code_btn.setVisibility(View.VISIBLE);
				}

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);

		lawyerService = new LawyerService(getApplicationContext());

		outof_network_text_view = (TextView) findViewById(R.id.outof_network_text_view);

		backBtn = (Button) findViewById(R.id.back_btn);

		forget_verify_code_btn = (Button) findViewById(R.id.forget_verify_code_btn);

		phone_text = (ClearEditText) findViewById(R.id.phone_text);

		count_down_text_view = (TextView) findViewById(R.id.count_down_text_view);

		verify_code_text = (ClearEditText) findViewById(R.id.verify_code_text);

		forget_submit = (Button) findViewById(R.id.forget_submit);

		backBtn.setOnClickListener(new ButtonOnClickListener());
		forget_submit.setOnClickListener(new ButtonOnClickListener());
		forget_verify_code_btn.setOnClickListener(new ButtonOnClickListener());
		registerNetworkStatusReceiver();

		phone_text.addTextChangedListener(textWatcher);
		verify_code_text.addTextChangedListener(textWatcher);
	}

	/**
	 * 提交校验码
	 * 
	 */
	private void submitVerifyCode() {
		// Checks run in order and stop at the first failure, moving focus to the field at fault,
		// so at most one toast appears per click.
		if (!StringUtil.isMobileNO(phone_text.getText().toString())) {
			Toast.makeText(ForgetActivity.this, "抱歉，请输入手机号码！",
					Toast.LENGTH_LONG).show();
			phone_text.requestFocus();
			return;
		} else if (StringUtil.isNullOrBlank(verify_code_text.getText()
				.toString())) {
			Toast.makeText(ForgetActivity.this, "抱歉，请输入验证码！",
					Toast.LENGTH_LONG).show();
			verify_code_text.requestFocus();
			return;
		}
		SubmitForgetDealAsyncTask submitForgetDealAsyncTask = new SubmitForgetDealAsyncTask();
		submitForgetDealAsyncTask.execute();
	}

	/**
	 * 发送验证码短信
	 */
	private void sendForgetVerifyCode() {
		/** 校验手机号码 */
		if (!StringUtil.isMobileNO(phone_text.getText().toString())) {
			// Only the number is validated before sending; an invalid one shows this toast and
			// starts no task.
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的手机号码！",
					Toast.LENGTH_LONG).show();
			return;
		}
		RequestForgetVerifyCodeAsyncTask forgetVerifyCodeAsyncTask = new RequestForgetVerifyCodeAsyncTask();
		forgetVerifyCodeAsyncTask.execute();

	}

	/**
	 * 注册网络状态
	 */
	private void registerNetworkStatusReceiver() {
		// The receiver is kept in a field so onDestroy can unregister this same instance.
		mNetworkStateReceiver = new NetworkStatusReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkStateReceiver, filter);
	}

	public class NetworkStatusReceiver extends BroadcastReceiver {
		private static final String TAG = "NetworkStatusReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e(TAG, "网络状态改变");
			// Connectivity is rechecked through NetworkHelper rather than read from the broadcast
			// intent, and the banner follows that result.
			boolean success = NetworkHelper.detect(ForgetActivity.this);
			if (!success) {
				outof_network_text_view.setVisibility(View.VISIBLE);
			} else {
				outof_network_text_view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registration in onCreate; the service created in onCreate
		// is released here too.
		unregisterReceiver(mNetworkStateReceiver);
		lawyerService.onDestory();
	}

	/**
	 * One listener class dispatches by view id; a fresh instance is attached to each of the three
	 * buttons.
	 */
	private class ButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.forget_verify_code_btn:
				sendForgetVerifyCode();
				break;
			case R.id.forget_submit:
				submitVerifyCode();
				break;
			case R.id.back_btn:
				ForgetActivity.this.finish();
				break;
			}
		}
	}

	private class RequestForgetVerifyCodeAsyncTask extends
			AsyncTask<Object, Integer, String> {

		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(ForgetActivity.this, "",
					"正在处理中...");

		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// Only the exact string "success" from doInBackground counts as sent; any other result
			// is the server's message and is shown verbatim in a toast.
			if (!StringUtil.isNullOrBlank(result) && result.equals("success")) { // 如果是成功发送短信
				count_down_max = 61;
				// Starts the countdown one second out; the send button stays hidden until the
				// handler reaches 0, so no second send can be clicked during the wait.
				final Message msg1 = countDownHandler.obtainMessage(1);
				countDownHandler.sendMessageDelayed(msg1, 1000);

				forget_verify_code_btn.setVisibility(View.GONE);

				Toast.makeText(ForgetActivity.this, "恭喜，发送验证码短信成功，请等待接收。",
						Toast.LENGTH_LONG).show();

			} else {
				Toast.makeText(ForgetActivity.this, result, Toast.LENGTH_LONG)
						.show();
			}

		}

		@Override
		protected String doInBackground(Object... args) {

			/** 手机号码 */
			String phoneNumber = phone_text.getText().toString();
			ForgotVcodeSendResponse forgetServerResult = lawyerService
					.requestSendForgetVerifyCode(phoneNumber);
			// Maps the server response to a string, so onPostExecute can tell success from an
			// error message without the response type.
			if (forgetServerResult.getIfSuc() == ServerResponse.ifSuc_SUCCESS) {
				return "success";
			} else {
				return forgetServerResult.getMsg();
			}

		}

	}

	private class SubmitForgetDealAsyncTask extends
			AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(ForgetActivity.this, "",
					"正在处理中...");

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressDialog.dismiss();

			// Here the success string comes straight from checkForgetVerifyCode. The phone and
			// code are read again from the fields and passed to ResetActivity under the keys phone
			// and verifyCode; this screen is not finished.
			if (result.equals("success")) {
				Intent intent = new Intent(ForgetActivity.this,
						ResetActivity.class);
				intent.putExtra("phone", phone_text.getText().toString());
				intent.putExtra("verifyCode", verify_code_text.getText()
						.toString());
				ForgetActivity.this.startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), result,
						Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected String doInBackground(Object... args) {

			/** 手机号码 */
			String phoneNumber = phone_text.getText().toString();
			String verifycode = verify_code_text.getText().toString();
			// The service's string is returned unchanged and compared to "success" in
			// onPostExecute.
			String result = lawyerService.checkForgetVerifyCode(phoneNumber,
					verifycode);

			return result;

		}
	}
}
