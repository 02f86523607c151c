/*
 * Saves a successful sync's list through SqliteToolParamStore, passing an empty second argument.
 * It then closes the activity's progress display. It runs on the thread started by
 * SyncResultCallback, so dismissProgress is called from that thread.
 */
package com.quadano.activity.tools;

import com.syneno.app.bean.b.B012Response;
import com.quadano.data.SqliteToolParamStore;

class SyncSaveRunnable implements Runnable {
    final SyncResultCallback callback;
    private final B012Response response;

    SyncSaveRunnable(SyncResultCallback callback, B012Response response) {
        this.callback = callback;
        this.response = response;
    }
    @Override
    public void run() {
        SqliteToolParamStore paramProvider = new SqliteToolParamStore(callback.activity);
        paramProvider.saveToolParams(response.getList(), "");
        callback.activity.dismissProgress();
    }
}
