/*
 * Handles only the three button messages, calling the listener carried in msg.obj with the dialog
 * and the button id. Every other message falls to the default case and is ignored, and that
 * includes dismiss.
 */
package com.quadano.activity.synch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Put in place of the AlertDialog's internal mHandler: a button message goes to the button's
 * listener, and the dismiss message that follows each click is dropped, so the dialog closes only
 * when the listener cancels it.
 */
class DialogHandler extends Handler {

	final DataSynchronize activity;
	private final AlertDialog dialog;

	DialogHandler(DataSynchronize activity, AlertDialog dialog) {
		// Bound to the main looper, so listeners run on the UI thread whichever thread builds the
		// handler.
		super(Looper.getMainLooper());
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			if (msg.obj instanceof DialogInterface.OnClickListener) {
				((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
			}
			break;
		default:
			break;
		}
	}
}
