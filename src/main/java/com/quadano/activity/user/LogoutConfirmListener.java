package com.quadano.activity.user;

import android.content.DialogInterface;

import com.quadano.util.ApplicationUtil;
import com.quadano.activity.more.MoreActivity;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	LogoutConfirmListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		activity.logout();
		ApplicationUtil.setShareValue(activity, "quadano",
				"loginStaus", "1");
	}

}
