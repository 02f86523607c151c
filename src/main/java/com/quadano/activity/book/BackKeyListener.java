/*
 * Dialog key listener for SendHeTong1Activity. When the back key is released, it stops an upload
 * in progress and resets the activity's upload counters and flags.
 */
package com.quadano.activity.book;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements android.content.DialogInterface.OnKeyListener {

	final SendHeTong1Activity activity;
	
    BackKeyListener(SendHeTong1Activity activity) {
        super();
		this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of back acts. The key-down event passes through without triggering a
        // second reset.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // Each teardown step has its own try, so one failing step (for example a null field) skips
        // neither the others nor the field reset below.
        try {
            activity.uploadHelper.cancel(true);
        }
        catch (Exception e) {
        }
        try {
            activity.progressDialog.dismiss();
        }
        catch (Exception e) {
        }
        try {
            activity.httpClient.abort();
        }
        catch (Exception e) {
        }
        activity.fileCount = 2;
        activity.uploadedCount = 0;
        activity.enabled = false;
        activity.uploading = false;
        // Returning false leaves the event unconsumed, so the dialog still applies its own
        // back-key handling.
        return false;
    }
    
}
