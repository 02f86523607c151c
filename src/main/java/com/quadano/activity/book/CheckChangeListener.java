package com.quadano.activity.book;

import android.view.View;
import android.widget.RadioGroup;

class CheckChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	final PhoneBookingDeatailActivity activity;

	CheckChangeListener(PhoneBookingDeatailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
		switch (checkedId) {
		case 2131165450:
			activity.infoLayout.setVisibility(View.VISIBLE);
			activity.hetongLayout.setVisibility(View.GONE);
			activity.phoneLayout.setVisibility(View.GONE);
			activity.callRecordListView.setVisibility(View.GONE);
			break;
		case 2131165451:
			activity.infoLayout.setVisibility(View.GONE);
			activity.hetongLayout.setVisibility(View.VISIBLE);
			activity.phoneLayout.setVisibility(View.GONE);
			activity.callRecordListView.setVisibility(View.VISIBLE);
			break;
		case 2131165452:
			activity.infoLayout.setVisibility(View.GONE);
			activity.hetongLayout.setVisibility(View.GONE);
			activity.phoneLayout.setVisibility(View.VISIBLE);
			activity.callRecordListView.setVisibility(View.GONE);
			break;
		}

		if (activity.orderResponse.isSuccess())
			return;

		new OrderDetailTask(activity, 1).execute();
	}

}
