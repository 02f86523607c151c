/*
 * Shows the success screen after a password reset. Its single button, wired to
 * LoginRedirectListener, leads back to login.
 */
package com.quadano.activity.user;

import android.os.Bundle;
import android.widget.Button;

import com.quadano.R;
import com.quadano.activity.BaseActivity;

public class ResetSuccessActivity extends BaseActivity {
	private Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_successfully);

		// The view bound here has id common_btn_back, the only id LoginRedirectListener acts on.
		loginButton = (Button) this.findViewById(R.id.common_btn_back);
		loginButton.setOnClickListener(new LoginRedirectListener(this));
	}

}
