/*
 * Dialog button handler that only dismisses the dialog; the fragment reference it holds is never
 * read.
 */
package com.quadano.activity.book;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	DialogCancelListener(EntrustServeInfoFragment esif) {
		this.fragment = esif;
	}
	final EntrustServeInfoFragment fragment;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
