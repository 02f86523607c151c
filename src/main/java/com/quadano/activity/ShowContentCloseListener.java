/*
 * Click handler that closes the given ShowContentActivity by calling finish whenever its view is
 * clicked.
 */
package com.quadano.activity;

import android.view.View;

class ShowContentCloseListener implements View.OnClickListener {

    final ShowContentActivity activity;

    ShowContentCloseListener(ShowContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
