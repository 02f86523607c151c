/*
 * Handles a failed sync request by closing CalcuateToolsActivity's progress display and showing a
 * failure toast.
 */
package com.quadano.activity.tools;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SyncErrorListener implements ErrorListener {
    final CalcuateToolsActivity activity;

    SyncErrorListener(CalcuateToolsActivity act) {
        this.activity = act;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        activity.dismissProgress();
        activity.showToast("同步数据失败！");
    }
}
