package com.quadano.activity.user;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetClickListener(ResetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramAnonymousView) {
        switch (paramAnonymousView.getId()) {
        default:
            break;
        case 2131165562:
            this.activity.finish();
            break;
        case 2131165739:
            this.activity.resetPassword();
        }
    }
}
