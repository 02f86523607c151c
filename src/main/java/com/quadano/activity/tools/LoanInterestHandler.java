/*
 * Toggles CalcuateLoanInterestActivity's title, hint and rate field according to the message code.
 */
package com.quadano.activity.tools;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoanInterestHandler extends Handler {
	final CalcuateLoanInterestActivity activity;

	LoanInterestHandler(CalcuateLoanInterestActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 0 to 5 show the title, hide the hint and set the rate to "1". Code 6 does the
		// reverse and clears the rate. Any other code does nothing.
		if (msg.what >= 0 && msg.what < 6) {

			activity.titleView.setVisibility(View.VISIBLE);
			activity.hintView.setVisibility(View.GONE);
			activity.rateInput.setText("1");

		} else if (msg.what == 6) {
			activity.titleView.setVisibility(View.GONE);
			activity.hintView.setVisibility(View.VISIBLE);
			activity.rateInput.setText("");
		}
	}
}
