/*
 * Handles the buttons on the reset screen: back finishes the activity, submit calls resetPassword,
 * and any other id is ignored.
 */
package com.quadano.activity.user;

import com.quadano.R;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetClickListener(ResetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        case R.id.back_btn:
            this.activity.finish();
            break;
        case R.id.submit_btn:
            this.activity.resetPassword();
        }
    }
}
