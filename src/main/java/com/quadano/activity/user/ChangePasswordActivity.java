/*
 * Collects the old, new and confirmation passwords, checks them and starts ChangePasswordTask,
 * while a connectivity receiver toggles the network tip. The receiver is registered in onCreate
 * and unregistered in onDestroy. One shared TextWatcher listens to all three fields.
 */
package com.quadano.activity.user;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.helper.NetworkUtil;
import com.quadano.component.widget.ToastUtils;
import com.quadano.util.ValidationUtils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	Button submitButton;
	private Button backButton;
	EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	TextView networkTipView;
	String oldPassword = "";
	String newPassword = "";
	private ChangePasswordActivity$NetworkStatusReceiver networkReceiver;
	TextWatcher passwordWatcher = new ChangePasswordWatcher(this);
	/**
	 * The receiver reference is kept so that onDestroy can unregister the same instance; each
	 * registration in onCreate must be matched by that call.
	 */
	private void registerNetworkReceiver() {
		networkReceiver = new ChangePasswordActivity$NetworkStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(networkReceiver,filter);
	}

	/**
	 * Checks run in order and stop at the first failure with a single toast: old password blank,
	 * new blank, confirmation blank, then mismatch. For example, new "abc" with confirmation "abd"
	 * reaches the mismatch tip. Each field is assigned before its check, so a failed submit still
	 * leaves the values it read stored.
	 */
	private void submitPasswordChange(){
		//如果当前网络是否可用
		if(NetworkUtil.isNetworkAvailable(this)){
			//不允许旧密码为空
			this.oldPassword = this.oldPasswordEdit.getText().toString();
			if(ValidationUtils.isBlank(this.oldPassword)){
				ToastUtils.showToast(this, R.string.password_empty_tip);
				return;
			}
			//不允许新密码为空
			this.newPassword = this.newPasswordEdit.getText().toString();
			if(ValidationUtils.isBlank(this.newPassword)){
				ToastUtils.showToast(this, R.string.new_password_empty_tip);
				return;
			}
			//不允许确认密码为空
			String confirmPassword = this.confirmPasswordEdit.getText().toString();
			if(ValidationUtils.isBlank(confirmPassword)){
				ToastUtils.showToast(this, R.string.confirm_password_empty_tip);
				return;
			}
			//两次输入的密码要相同
			if(!this.newPassword.equals(confirmPassword)){
				ToastUtils.showToast(this, R.string.two_password_different_tip);
				return;
			}
			//提交修改密码
			ChangePasswordTask task = new ChangePasswordTask(this);
			// The task receives only the activity and no arguments; at this point oldPassword and
			// newPassword hold the values that passed the checks.
			task.execute();
		}else{//网络不可用
			ToastUtils.showToast(this, R.string.network_unavailable_tip);
		}
	}
	
	@Override
	public void onClick(final View v) {
		// The submit and back buttons share this activity as their listener, so dispatch is by
		// view id, and any other id is ignored.
		switch (v.getId()) {
		case R.id.btnSubmit:
			this.submitPasswordChange();
			break;
		case R.id.btnBack:
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_password);
		
		this.oldPasswordEdit = (EditText) this.findViewById(R.id.etOldPassword);
		this.newPasswordEdit = (EditText) this.findViewById(R.id.etNewPassword);
		this.confirmPasswordEdit = (EditText) this.findViewById(R.id.etConfirmPassword);
		this.submitButton = (Button) this.findViewById(R.id.btnSubmit);
		this.networkTipView = (TextView) this.findViewById(R.id.networkTipView);
		
		this.submitButton.setOnClickListener(this);
		
		this.registerNetworkReceiver();
		this.oldPasswordEdit.addTextChangedListener(this.passwordWatcher);
		this.newPasswordEdit.addTextChangedListener(this.passwordWatcher);
		this.confirmPasswordEdit.addTextChangedListener(this.passwordWatcher);
		
		this.backButton = (Button)this.findViewById(R.id.btnBack);
		this.backButton.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(networkReceiver);
	}

}
