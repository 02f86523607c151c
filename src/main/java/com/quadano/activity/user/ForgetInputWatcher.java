package com.quadano.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.util.ValidationUtils;

class ForgetInputWatcher implements TextWatcher {

    final ForgetActivity activity;

    ForgetInputWatcher(ForgetActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable paramAnonymousEditable) {
        String phone = this.activity.phoneEdit.getText().toString();
        /* While the countdown runs (its next tick is pending) the send button stays off. */
        if (ValidationUtils.isMobile(phone) && !this.activity.smsHandler.hasMessages(1)) {
            this.activity.getCodeButton.setEnabled(true);
        } else {
            this.activity.getCodeButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence paramAnonymousCharSequence,
                                  int paramAnonymousInt1, int paramAnonymousInt2,
                                  int paramAnonymousInt3) {
    }

    public void onTextChanged(CharSequence paramAnonymousCharSequence,
                              int paramAnonymousInt1, int paramAnonymousInt2,
                              int paramAnonymousInt3) {
    }
}
