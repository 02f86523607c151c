/*
 * Switches the visible panel of PhoneBookingDeatailActivity when a tab radio button is checked. If
 * the last order response did not succeed, it then starts a silent reload of the order details.
 */
package com.quadano.activity.book;

import com.quadano.R;
import android.view.View;
import android.widget.RadioGroup;

class CheckChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	final PhoneBookingDeatailActivity activity;

	CheckChangeListener(PhoneBookingDeatailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Each case shows one layout and hides the other two. The call record list is visible only
	 * with the second tab. An unknown id leaves visibility unchanged but still reaches the reload
	 * check.
	 */
	public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
		switch (checkedId) {
		case R.id.Rclick1:
			activity.infoLayout.setVisibility(View.VISIBLE);
			activity.hetongLayout.setVisibility(View.GONE);
			activity.phoneLayout.setVisibility(View.GONE);
			activity.callRecordListView.setVisibility(View.GONE);
			break;
		case R.id.Rclick2:
			activity.infoLayout.setVisibility(View.GONE);
			activity.hetongLayout.setVisibility(View.VISIBLE);
			activity.phoneLayout.setVisibility(View.GONE);
			activity.callRecordListView.setVisibility(View.VISIBLE);
			break;
		case R.id.Rclick3:
			activity.infoLayout.setVisibility(View.GONE);
			activity.hetongLayout.setVisibility(View.GONE);
			activity.phoneLayout.setVisibility(View.VISIBLE);
			activity.callRecordListView.setVisibility(View.GONE);
			break;
		}

		// orderResponse must already be set, or this throws NullPointerException. Mode 1 keeps the
		// reload free of dialog and toast, so a tab switch after a failure retries quietly.
		if (activity.orderResponse.isSuccess())
			return;

		new OrderDetailTask(activity, 1).execute();
	}

}
