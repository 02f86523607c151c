/*
 * View click handler that cancels the dialog it was built with; the stored MoreActivity is not
 * used when clicked.
 */
package com.quadano.activity.more;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final MoreActivity activity;
	private final Dialog dialog;

	DialogCancelClickListener(MoreActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
