package com.quadano.activity.user;

import android.content.DialogInterface;
import com.quadano.activity.more.MoreActivity;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	DialogDismissListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

		dialog.dismiss();

	}

}
