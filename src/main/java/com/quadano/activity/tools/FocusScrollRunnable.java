/*
 * Runnable that scrolls the alimony activity's scroll view to the bottom and then gives focus to
 * the captured text field.
 */
package com.quadano.activity.tools;

import android.widget.EditText;
import android.widget.ScrollView;

class FocusScrollRunnable implements Runnable {
	final TrafficClaimAlimonyActivity activity;
	private final EditText editText;

	FocusScrollRunnable(TrafficClaimAlimonyActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		editText.requestFocus();
	}
}
