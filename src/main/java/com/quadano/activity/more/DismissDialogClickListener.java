/*
 * Dialog button handler that dismisses the dialog passed in at click time, whatever button was
 * pressed.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	DismissDialogClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
