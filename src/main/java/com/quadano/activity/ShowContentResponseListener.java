/*
 * Volley success listener that wraps the raw response in a Message with code 13 and posts it to
 * the activity's handler, so the code-13 case in ShowContentMessageHandler can process it.
 */
package com.quadano.activity;

import android.os.Message;

import com.android.volley.Response;

class ShowContentResponseListener implements Response.Listener {
    final ShowContentActivity activity;

    ShowContentResponseListener(ShowContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object o) {
        Message message = new Message();
        message.what = 13;
        message.obj = o;
        activity.handler.sendMessage(message);
    }
}
