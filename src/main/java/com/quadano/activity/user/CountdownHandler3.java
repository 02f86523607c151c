/*
 * Drives the once-a-second resend countdown on the registration screen. Each message 1 lowers the
 * activity's countdownSeconds, updates titleView and reposts itself through uiHandler. When the
 * count reaches zero it stops and restores the send-code button.
 */
package com.quadano.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler3 extends Handler {
    final RegisterActivity activity;

    CountdownHandler3(RegisterActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every message, before the what check, so any message makes titleView visible.
        this.activity.titleView.setVisibility(View.VISIBLE);
        switch (msg.what) {
        default:
            break;
        case 1:
            this.activity.countdownSeconds -= 1;
            this.activity.titleView.setText("短信已经发送，请稍候" + this.activity.countdownSeconds + "秒.");
            // Example: SendCodeTask2 starts the count at 61, so the first tick shows 60, and the
            // 61st tick reaches 0 and ends the loop.
            if (this.activity.countdownSeconds > 0) {
                this.activity.sending = true;
                Message message = this.activity.uiHandler.obtainMessage(1);
                this.activity.uiHandler.sendMessageDelayed(message, 1000);
            } else {
                this.activity.sending = false;
                this.activity.titleView.setVisibility(View.GONE);
                this.activity.sendCodeButton.setEnabled(true);
            }
        }
    }
};
