package com.quadano.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShowContentErrorListener implements Response.ErrorListener {

    final ShowContentActivity activity;

    ShowContentErrorListener(ShowContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Any Volley failure hides the loading indicator and is reported through its message text.
        activity.hideLoading();
        activity.showMessage(volleyError.getMessage());
    }
}
