/*
 * Runs the resend countdown on ForgetActivity. Each message with what 1 lowers the shared
 * countdown field, shows the seconds left in tipView and queues the next tick on smsHandler one
 * second later. At zero it hides the tip and re-enables the code button.
 */
package com.quadano.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler2 extends Handler {
    final ForgetActivity activity;

    CountdownHandler2(ForgetActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.tipView.setVisibility(View.VISIBLE);
        switch (msg.what) {
        default:
            break;
        case 1:
            this.activity.countdown -= 1;
            this.activity.tipView.setText("短信已经发送，请稍候" + this.activity.countdown + "秒.");
            // The field is lowered before it is shown, so a start of 61 first shows 60, and the
            // tick that reaches 0 ends the chain.
            if (this.activity.countdown > 0) {
                Message message = this.activity.smsHandler.obtainMessage(1);
                this.activity.smsHandler.sendMessageDelayed(message, 1000);
            } else {
                this.activity.tipView.setVisibility(View.GONE);
                this.activity.getCodeButton.setEnabled(true);
            }
        }
    }
};
