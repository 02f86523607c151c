/*
 * Presents the login form, prefilled with the phone stored under login_phone. Every button and
 * link is wired to LoginClickListener, and both fields to one LoginInputWatcher. enterMain opens
 * MainActivity and closes this screen, and onActivityResult copies a returned login name into the
 * name field.
 */
package com.quadano.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.activity.MainActivity;
import com.quadano.component.helper.UmengHelper;
import com.quadano.util.ApplicationUtil;

public class LoginActivity extends BaseActivity  {
	Button loginButton;

	private TextView registerView;
	/**
	 * onActivityResult accepts only results carrying this code, so a screen started for a result
	 * must use it for its login name to be applied.
	 */
	final private int requestCode = 100333;
	Button registerButton;
	private TextView forgetPasswordView;
	
	ClearEditText loginNameEdit;
	ClearEditText passwordEdit;
	
	private CheckBox rememberBox;
	
	String tempName = "";
	String tempPassword = "";
	
	boolean rememberChecked;
	
	private Button submitButton;
	
	private String pendingName = null;
	
	
	TextWatcher textWatcher = new LoginInputWatcher(this);
	
	/**
	 * Calling finish after startActivity removes the login screen from the back stack, so Back
	 * from the main screen does not return here.
	 */
	final void enterMain() {
		startActivity(new Intent(this, MainActivity.class));
		this.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			if(requestCode == this.requestCode){
				String loginName = data.getStringExtra("loginName");
				this.loginNameEdit.setText(loginName);
			}
		}
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);
		
		this.submitButton = (Button)this.findViewById(R.id.login_btn);
		this.submitButton.setOnClickListener(new LoginClickListener(this));
		
		this.loginNameEdit = (ClearEditText)this.findViewById(R.id.login_name);
		this.passwordEdit = (ClearEditText)this.findViewById(R.id.password);
		this.forgetPasswordView = (TextView) this
				.findViewById(R.id.forget_password_text_view);
		this.registerView = (TextView) this.findViewById(R.id.register_btn);
		
		this.rememberBox = (CheckBox) this.findViewById(R.id.login_select_save_status);
		// rememberChecked starts from the checkbox's layout state, read before the change listener
		// is attached.
		this.rememberChecked = this.rememberBox.isChecked(); 
		this.rememberBox.setOnCheckedChangeListener(new RememberCheckListener(this));
		// loginButton and submitButton are looked up by the same id, so they are one view, and
		// this listener replaces the one set earlier.
		this.loginButton = (Button) this.findViewById(R.id.login_btn);
		this.loginButton.setOnClickListener(new LoginClickListener(this));
		this.registerButton = (Button) this.findViewById(R.id.back_btn);
		this.registerButton.setOnClickListener(new LoginClickListener(this));
		this.forgetPasswordView.setOnClickListener(new LoginClickListener(this));
		this.registerView.setOnClickListener(new LoginClickListener(this));
		
		this.loginNameEdit.addTextChangedListener(this.textWatcher);
		this.passwordEdit.addTextChangedListener(this.textWatcher);
		
		String loginName = ApplicationUtil.getShareValue(this,
				"quadano",
				"login_phone");
		// The watcher is attached before the stored name is set, so it also sees this change made
		// in code.
		this.loginNameEdit.setText(loginName);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.action_settings) {
			UmengHelper.initAnalytics(this);
		}
		// Every menu item is reported as handled, and only the settings item starts analytics
		// through UmengHelper.
		return true;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

}
