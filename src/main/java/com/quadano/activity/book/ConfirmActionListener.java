/*
 * Dialog button handler that closes the dialog, starts a ServeConfirmTask using the fragment's
 * confirmAction, and shows the loading dialog that the task hides when it finishes.
 */
package com.quadano.activity.book;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {
	ConfirmActionListener(EntrustServeInfoFragment esif) {
		this.fragment = esif;
	}
	final EntrustServeInfoFragment fragment;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new ServeConfirmTask(fragment).execute();
		new LoadingDialog().updateLoadingDialog("", 1, fragment.getActivity());
	}

}
