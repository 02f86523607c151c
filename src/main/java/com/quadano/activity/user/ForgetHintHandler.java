/*
 * Fills ForgetActivity's code field from a message. The switch looks at arg1, not what, and when
 * it is 1, obj is cast to String and written into codeEdit unless it is blank, so an empty value
 * leaves the user's typing in place.
 */
package com.quadano.activity.user;

import android.os.Handler;
import android.os.Message;

import com.quadano.util.ValidationUtils;

class ForgetHintHandler extends Handler {
    final ForgetActivity activity;

    ForgetHintHandler(ForgetActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.arg1) {
        default:
            break;
        case 1:
            String code = (String) msg.obj;
            if (!ValidationUtils.isBlank(code)) {
                this.activity.codeEdit.setText(code);
            }
        }
    }
};
