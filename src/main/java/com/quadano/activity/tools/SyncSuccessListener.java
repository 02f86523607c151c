/*
 * Forwards a network response to the activity's handler as a message with what set to 12 and the
 * response in obj. SyncResultCallback handles code 12 and casts obj to B012Response.
 */
package com.quadano.activity.tools;

import android.os.Message;

import com.android.volley.Response.Listener;

class SyncSuccessListener implements Listener {
    final CalcuateToolsActivity activity;

    SyncSuccessListener(CalcuateToolsActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Object obj) {
        Message msg = new Message();
        msg.what = 12;
        msg.obj = obj;
        activity.handler.sendMessage(msg);
    }
}
