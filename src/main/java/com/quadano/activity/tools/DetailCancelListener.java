/*
 * Cancels CompoDetailActivity's inputDialog when the bound view is clicked.
 */
package com.quadano.activity.tools;

import android.view.View;

class DetailCancelListener implements View.OnClickListener {
    final CompoDetailActivity activity;

    DetailCancelListener(CompoDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.inputDialog.cancel();
    }
}
