package com.quadano.activity.user;

import android.app.Dialog;
import android.view.View;
import com.quadano.activity.more.MoreActivity;

class DialogCancelListener implements View.OnClickListener {
	final MoreActivity activity;
	private final Dialog dialog;

	DialogCancelListener(MoreActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.cancel();
	}

}
