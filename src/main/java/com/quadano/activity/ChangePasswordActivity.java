/*
 * Lets the logged-in lawyer change the password. A shared TextWatcher enables submit only while
 * the old, new and confirm fields are all non-blank. submit() checks the network and the inputs,
 * then runs ChangePasswordAsynTask, which calls LawyerService off the UI thread behind a progress
 * dialog and shows the outcome as a toast. A connectivity BroadcastReceiver, registered in
 * onCreate and unregistered in onDestroy, shows or hides the offline banner.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.widget.ToastUtils;
import com.quadano.service.LawyerService;
import com.quadano.util.StringUtil;

public class ChangePasswordActivity extends BaseActivity implements OnClickListener {

	private EditText txt_old;
	private EditText txt_new;
	private EditText txt_new2;
	private Button btn_submit;
	private LawyerService lawyerService;
	private Button btn_back;

	// 网络状态
	private NetworkStatusReceiver mNetworkStateReceiver;
	/**
	 * This banner is shown or hidden by NetworkStatusReceiver on every connectivity broadcast.
	 */
	private TextView outof_network_text_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		txt_old = (EditText) findViewById(R.id.txt_old);
		txt_new = (EditText) findViewById(R.id.txt_new);
		txt_new2 = (EditText) findViewById(R.id.txt_new2);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		outof_network_text_view = (TextView) findViewById(R.id.outof_network_text_view);

		lawyerService = new LawyerService(getApplicationContext());

		btn_submit.setOnClickListener(this);
		// 注冊网络状态监听事件
		registerNetworkStatusReceiver();

		// 监听输入框是否填写好了
		txt_old.addTextChangedListener(textWatcher);
		txt_new.addTextChangedListener(textWatcher);
		txt_new2.addTextChangedListener(textWatcher);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
	}

	/**
	 * Registers for connectivity changes. onDestroy unregisters this same receiver, so the two
	 * calls must stay paired.
	 */
	private void registerNetworkStatusReceiver() {
		mNetworkStateReceiver = new NetworkStatusReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkStateReceiver, filter);
	}

	/* 判断编辑框是否填写好了，如果填写好了，按钮就可以用，否则不能用，按钮涂灰色 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Re-reads all three fields on every change because one watcher serves them all. For
			// example, filled old and new fields with an empty confirm field keep submit disabled.
			String oldPassword = txt_old.getText().toString();
			String newPassword = txt_new.getText().toString();
			String confirmPassword = txt_new2.getText().toString();
			if (StringUtil.isNullOrBlank(oldPassword) || StringUtil.isNullOrBlank(newPassword)
					|| StringUtil.isNullOrBlank(confirmPassword)) {
				btn_submit.setEnabled(false);
			} else {
				btn_submit.setEnabled(true);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here balances the registration in onCreate; without it the receiver would
		// outlive the destroyed activity.
		unregisterReceiver(mNetworkStateReceiver);
		lawyerService.onDestory();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_submit:
			submit();
			break;
		default:
			break;
		}

	}

	/**
	 * Checks the network, then the old, new and confirm fields in that order, and shows a toast
	 * for the first problem. The task starts only when new and confirm are exactly equal under a
	 * case-sensitive equals.
	 */
	private void submit() {
		if (NetworkHelper.detect(this)) {
			String loginLawyerKey = lawyerService.getLoginLawyerKey();
			if (StringUtil.isNullOrBlank(loginLawyerKey)) {
				ToastUtils.showToast(getApplicationContext(), "抱歉，请先登录再操作。");
			}

			// 旧密码
			String old = txt_old.getText().toString();
			if (StringUtil.isNullOrBlank(old)) {
				ToastUtils.showToast(this, R.string.TOAST_MSG_PLEASE_FILL_OLD_PASSWORD);
			} else {
				// 新密码
				String newPwd = txt_new.getText().toString();
				if (StringUtil.isNullOrBlank(newPwd)) {
					ToastUtils.showToast(this, R.string.TOAST_MSG_PLEASE_FILL_NEW_PASSWORD);
				} else {
					// 确认密码
					String newPwd2 = txt_new2.getText().toString();
					if (StringUtil.isNullOrBlank(newPwd2)) {
						ToastUtils.showToast(this, R.string.TOAST_MSG_PLEASE_CONFIRM_NEW_PASSWORD);
					} else {
						if (!newPwd.equals(newPwd2)) {
							ToastUtils.showToast(this, R.string.TOAST_MSG_NOT_EQUAL);
						} else {//变更密码密码异步
							// A new task is created on each submit because an AsyncTask instance
							// can be executed only once.
							ChangePasswordAsynTask changePasswordAsynTask = new ChangePasswordAsynTask();
							changePasswordAsynTask.execute();
						}
					}

				}
			}
		} else {
			ToastUtils.showToast(this, R.string.outof_network);
		}
	}

	/**
	 * The task returns "success" or a message to display. The progress dialog shown in
	 * onPreExecute stays up until onPostExecute dismisses it.
	 */
	private class ChangePasswordAsynTask extends AsyncTask<Object, Integer, String> {

		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			// 准备执行前
			// 显示进度条
			progressDialog = ProgressDialog.show(ChangePasswordActivity.this, "", "正在处理中...");
		}

		@Override
		protected String doInBackground(Object... object) {
			// 准备执行关键方法
			// 耗时操作
			String s = null;
			// The network is checked again because it can drop between the click and the
			// background run; the message here becomes the toast text.
			if (!NetworkHelper.detect(ChangePasswordActivity.this)) {
				s = "抱歉，网络没有连接，不能修改。";
			} else {
				String lawyerKey = lawyerService.getLoginLawyerKey();
				String oldPassword = txt_old.getText().toString();
				String newPassword = txt_new.getText().toString();
				s = lawyerService.changeUserOldPassword(lawyerKey, oldPassword, newPassword);
			}
			return s;
		}

		@Override
		protected void onPostExecute(String result) {
			// 准备执行完毕后
			// 关闭进度条
			progressDialog.dismiss();
			// Any result other than exactly "success" is shown as a long toast. On success the
			// fields are cleared, and the watcher then disables submit again.
			if (StringUtil.isNullOrBlank(result) || !result.equals("success")) {
				Toast.makeText(ChangePasswordActivity.this, result, Toast.LENGTH_LONG).show();
			} else {
				txt_old.setText("");
				txt_new.setText("");
				txt_new2.setText("");
				Toast.makeText(ChangePasswordActivity.this, "恭喜，修改密码成功！", Toast.LENGTH_LONG).show();
			}

		}

	}

	public class NetworkStatusReceiver extends BroadcastReceiver {
		/**
		 * The constant TAG.
		 */
		private final static String TAG = "NetworkStatusReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e(TAG, "网络状态改变");
			// Each broadcast recomputes the banner from the current connectivity state instead of
			// reading the intent's extras.
			boolean success = NetworkHelper.detect(ChangePasswordActivity.this);
			if (!success) {
				outof_network_text_view.setVisibility(View.VISIBLE);
			} else {
				outof_network_text_view.setVisibility(View.GONE);
			}
		}
	}

}
