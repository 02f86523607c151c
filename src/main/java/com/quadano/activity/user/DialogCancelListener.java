/*
 * Cancels the dialog given at construction when the clicked view fires, using cancel rather than
 * dismiss.
 */
package com.quadano.activity.user;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final helpActivity activity;
	private final Dialog dialog;

	DialogCancelListener(helpActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.cancel();
	}

}
