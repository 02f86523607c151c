/*
 * Runs on the activity's handler thread and decides whether the entrust screen opens at all.
 */
package com.quadano.activity.book;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syneno.app.bean.b.B212Response;

/**
 * Receives the order fetched when EntrustActivity opens (message 10263). On success the order is
 * put in the activity's intent as "b212R", where the three fragments read it, and the views are
 * built; otherwise the message is shown and the screen closes.
 */
class EntrustMessageCallback implements Handler.Callback {
	EntrustMessageCallback(EntrustActivity ea) {
		this.activity = ea;
	}
	final EntrustActivity activity;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10263:
			// The loading dialog closes for either outcome.
			new LoadingDialog().updateLoadingDialog("", 0, activity);
			B212Response response = (B212Response) msg.obj;
			if (response != null && response.isSuccess()) {
				activity.getIntent().putExtra("b212R", response);
				// The views are built only after the order is in the intent, because the fragments
				// read it from there.
				activity.initViews();
			} else {
				// A null response shows an empty toast and still closes the screen.
				Toast.makeText(activity, response == null ? "" : response.getMessage(), Toast.LENGTH_SHORT).show();
				activity.finish();
			}
			break;
		default:
			break;
		}
		return false;
	}
}
