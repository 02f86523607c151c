/*
 * Dismisses whichever dialog sent the click, for any button, since whichButton is not checked.
 */
package com.quadano.activity.user;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final helpActivity activity;

	DialogDismissListener(helpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

		dialog.dismiss();

	}

}
