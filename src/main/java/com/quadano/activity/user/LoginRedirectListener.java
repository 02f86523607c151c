/*
 * Sends the user from the reset-success screen back to login. A click on common_btn_back opens
 * LoginActivity.
 */
package com.quadano.activity.user;

import android.content.Intent;
import android.view.View;

import com.quadano.R;

class LoginRedirectListener implements View.OnClickListener {
	final ResetSuccessActivity activity;

	LoginRedirectListener(ResetSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Clicks from any other view id fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.common_btn_back:
			intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			// Finishing means pressing back from the login screen will not return to this screen.
			activity.finish();

		}

	}
}
