/*
 * Drives the verification-code countdown: each message 100 shows secondsLeft, decrements it and
 * schedules the next tick one second later. Starting from 3, the button shows 3, 2 and 1, and the
 * fourth tick restores it.
 */
package com.quadano.activity.user;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final BondPhoneActivity activity;

	CountdownHandler(BondPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other message, or secondsLeft at 0 or below (BindPhoneTask sets -1 on failure), ends
		// the loop.
		if (msg.what == 100 && activity.secondsLeft > 0) {
			activity.validateButton.setText(activity.secondsLeft + "秒");
			--activity.secondsLeft;
			// The next tick is posted through activity.timerHandler rather than this handler.
			activity.timerHandler.sendEmptyMessageDelayed(100, 1000L);
		} else {
			activity.validateButton.setClickable(true);
			activity.validateButton.setText("获取验证码");
		}
	}
}
