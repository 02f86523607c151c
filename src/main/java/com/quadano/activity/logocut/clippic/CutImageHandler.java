/*
 * Handler that keeps a reference to its CutImageActivity and passes every message to the default
 * handling, adding no behaviour of its own.
 */
package com.quadano.activity.logocut.clippic;

import android.os.Handler;
import android.os.Message;

class CutImageHandler extends Handler {
    final CutImageActivity activity;
    CutImageHandler(final CutImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
