/*
 * Keeps ForgetActivity's get-code button in step with the phone field: after each edit the button
 * is enabled only for a valid mobile number while no countdown tick is queued on smsHandler.
 */
package com.quadano.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.util.ValidationUtils;

class ForgetInputWatcher implements TextWatcher {

    final ForgetActivity activity;

    ForgetInputWatcher(ForgetActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        // The phone is always read from phoneEdit, not from the Editable passed in, so the check
        // judges the phone whichever field this watcher is attached to.
        String phone = this.activity.phoneEdit.getText().toString();
        /* While the countdown runs (its next tick is pending) the send button stays off. */
        if (ValidationUtils.isMobile(phone) && !this.activity.smsHandler.hasMessages(1)) {
            this.activity.getCodeButton.setEnabled(true);
        } else {
            this.activity.getCodeButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence charSequence,
                                  int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence charSequence,
                              int start, int before,
                              int count) {
    }
}
