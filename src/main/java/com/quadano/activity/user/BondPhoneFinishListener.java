/*
 * Closes the phone-binding screen when its view is clicked.
 */
package com.quadano.activity.user;

import android.view.View;

class BondPhoneFinishListener implements View.OnClickListener {
	final BondPhoneActivity activity;

	BondPhoneFinishListener(BondPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
