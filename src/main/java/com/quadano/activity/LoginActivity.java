/*
 * Shows a login screen and checks the entered credentials through LawyerService, then forwards the
 * user to another screen. In onCreate the views and service are wired up and the name field is
 * filled from the saved login name. A shared TextWatcher enables the login button only when both
 * fields hold text. onStart jumps straight to MainActivity when the service reports an existing
 * login. The login button runs LoginAsyncTask, which calls loginCheck on a background thread and
 * uses SIGN_FORWARD_ACTIVITY to choose the next screen.
 */
package com.quadano.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.more.MoreActivity;
import com.quadano.component.helper.UmengPluginHelper;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.ActivitySignConstant;
import com.quadano.service.LawyerService;
import com.quadano.util.StringUtil;

public class LoginActivity extends BaseActivity {

	/**
	 * Created in onCreate, used by onStart and LoginAsyncTask, and released in onDestroy.
	 */
	LawyerService lawyerService = null;

	private Button btnBack;
	
	/**
	 * Taken from the launching intent's ActivitySignConstant.sign extra. When it is blank, a
	 * successful login opens MainActivity; otherwise it is matched case-insensitively against
	 * three constants.
	 */
	private String SIGN_FORWARD_ACTIVITY = null;

	private ClearEditText loginName;
	private ClearEditText password;
	private Button loginBtn;
	private TextView registerBtn, forget_password_text_view;
	private Button back_btn;

	// 添加登录状态保存
	private CheckBox loginStatusCheckBox;
	/**
	 * Follows the checkbox and is passed to loginCheck as its third argument.
	 */
	private boolean ifSaveStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		back_btn = (Button) this.findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new LoginOnClickListener());

		this.loginName = (ClearEditText) this.findViewById(R.id.login_name);
		
		this.password = (ClearEditText) this.findViewById(R.id.password);
		
		this.registerBtn = (TextView) this.findViewById(R.id.register_btn);
		this.forget_password_text_view = (TextView) this.findViewById(R.id.forget_password_text_view);
		
		loginStatusCheckBox = (CheckBox) this.findViewById(R.id.login_select_save_status);
		// Read once here because the listener below fires only on later changes.
		ifSaveStatus = loginStatusCheckBox.isChecked();
		
		loginStatusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ifSaveStatus=isChecked;
			}
		});

		this.lawyerService = new LawyerService(this);

		// Uses the same view id as back_btn, so both fields point to one button and this call
		// replaces the listener set above.
		this.btnBack = (Button) this.findViewById(R.id.back_btn);
		this.btnBack.setOnClickListener(new LoginOnClickListener());

		this.loginBtn = (Button) LoginActivity.this.findViewById(R.id.login_btn);
		
		
		this.loginBtn.setOnClickListener(new LoginOnClickListener());
		
		this.registerBtn.setOnClickListener(new LoginOnClickListener());
		
		this.forget_password_text_view.setOnClickListener(new LoginOnClickListener());

		// Both fields share one watcher, so an edit in either field recomputes the button state.
		this.loginName.addTextChangedListener(textWatcher);
		this.password.addTextChangedListener(textWatcher);

		// 若已经保存了登陆名，则进行设置
		String loginNameValue = this.lawyerService.getShowLoginName();
		// The watcher is already attached, so this setText runs afterTextChanged and sets the
		// button state from the restored name and the current password.
		this.loginName.setText(loginNameValue);
	
		SIGN_FORWARD_ACTIVITY = getIntent().getStringExtra(ActivitySignConstant.sign.toString());
	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			String loginNameValue = loginName.getText().toString();
			String passwordValue = password.getText().toString();

			// For example, a filled name with an empty password gives false, so the button stays
			// disabled until both fields are non-blank.
			if (StringUtil.isNullOrBlank(loginNameValue) || StringUtil.isNullOrBlank(passwordValue)) {
				loginBtn.setEnabled(false);
			} else {
				loginBtn.setEnabled(true);
			}

		}
	};

	/**
	 * 添加该方法后，该activity才可以显示出标题栏的菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * 在Activity中处理对菜单的选择的方法（点击菜单的时候会调用）
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Only the update item does anything, but true is returned for every item, so each
		// selection counts as handled.
		if (id == R.id.menu_action_update) {

			UmengPluginHelper.initAndUpdate(this);
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so a logged-in user who returns here is sent on at once. The rest
		// of the method still runs after openMainPage.
		boolean loginCheckedFlag = this.lawyerService.checkLogin();
		if (loginCheckedFlag) {
			openMainPage();
		}
		
		Intent intent = this.getIntent();
		if(intent!=null){
			// onStart runs after onCreate, so a "loginName" extra overrides the saved name set
			// there.
			String loginName = intent.getStringExtra("loginName");
			if(!StringUtil.isNullOrBlank(loginName)){
				this.loginName.setText(loginName);
			}
		}
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.lawyerService.onDestory();
	}

	/**
	 * 打开主界面
	 */
	private void openMainPage() {
		Intent intent = new Intent(this, MainActivity.class);
		this.startActivity(intent);
		// Finishing removes the login screen from the back stack, so Back from the main page does
		// not return here.
		this.finish();

	}

	/**
	 * 按钮点击事件监听类
	 */
	private class LoginOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.login_btn:
				LoginAsyncTask loginAsyncTask = new LoginAsyncTask();
				loginAsyncTask.execute();
				break;
			case R.id.back_btn:
				// Back finishes this screen, while register and forget-password leave it on the
				// stack so the user can return to it.
				intent = new Intent(LoginActivity.this, MoreActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.register_btn:
				intent = new Intent(LoginActivity.this, RegisterActivity.class);
				startActivity(intent);
				break;
			case R.id.forget_password_text_view:
				intent = new Intent(LoginActivity.this, ForgetActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
			
		}

	}

	/**
	 * 登录验证的异步任务
	 */
	private class LoginAsyncTask extends AsyncTask<Object, Integer, String> {

		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(LoginActivity.this, "", "正在处理中...");
		}

		@Override
		protected String doInBackground(Object... object) {

			// The fields and ifSaveStatus are read when the task runs, not when it was created.
			String loginNameValue = LoginActivity.this.loginName.getText().toString();
			String password = LoginActivity.this.password.getText().toString();
			String result = lawyerService.loginCheck(loginNameValue, password, ifSaveStatus);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			progressDialog.dismiss();
			// Only the exact string "success" counts as a login. Any other result is shown as a
			// long toast in the else branch.
			if (!StringUtil.isNullOrBlank(result) && result.equals("success")) {

				ToastUtils.showToast(getApplicationContext(), "恭喜，登录成功。");
				if (StringUtil.isNullOrBlank(SIGN_FORWARD_ACTIVITY)) {
					openMainPage();
				} else {
					// A sign that matches none of the three constants shows the success toast but
					// starts no activity, and the login screen stays open.
					if (SIGN_FORWARD_ACTIVITY.equalsIgnoreCase(ActivitySignConstant.data_sync.toString())) {
						Intent intent = new Intent(LoginActivity.this, DataSynchronize.class);
						startActivity(intent);
					} else if (SIGN_FORWARD_ACTIVITY.equalsIgnoreCase(ActivitySignConstant.btn_edit_passowrd.toString())) {
						Intent intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
						startActivity(intent);
					} else if (SIGN_FORWARD_ACTIVITY.equalsIgnoreCase(ActivitySignConstant.work_space.toString())) {
						Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
						startActivity(intent);
					}
				}

			} else {

				Toast.makeText(LoginActivity.this, result, Toast.LENGTH_LONG).show();

			}
		}

	}
}
