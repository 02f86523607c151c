/*
 * Handles the logout confirmation button: it logs out through helpActivity and then writes "1"
 * under "loginStaus" in the "quadano" preferences.
 */
package com.quadano.activity.user;

import android.content.DialogInterface;

import com.quadano.util.ApplicationUtil;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final helpActivity activity;

	LogoutConfirmListener(helpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		activity.logout();
		ApplicationUtil.setShareValue(activity, "quadano",
				"loginStaus", "1");
	}

}
