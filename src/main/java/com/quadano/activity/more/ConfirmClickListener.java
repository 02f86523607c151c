/*
 * Dialog button handler that logs the user out through MoreActivity.logout, whichever button index
 * it is attached to.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	ConfirmClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}
}
