/*
 * Routes clicks on ForgetActivity's views by id: back closes the screen, the code button asks for
 * an SMS code, and submit sends the form; any other id is ignored.
 */
package com.quadano.activity.user;

import android.view.View;

import com.quadano.R;

class ForgetClickListener implements View.OnClickListener {
    final ForgetActivity activity;

    ForgetClickListener(ForgetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        case R.id.back_btn:
            this.activity.finish();
            break;
        case R.id.forget_verify_code_btn:
            this.activity.requestCode();
            break;
        case R.id.forget_submit:
            this.activity.submitForm();
        }
    }
}
