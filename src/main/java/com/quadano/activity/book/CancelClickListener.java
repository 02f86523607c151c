package com.quadano.activity.book;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final HeTongBookingDeatailActivity activity;

    CancelClickListener(HeTongBookingDeatailActivity paramHeTongBookingDeatailActivity) {
        this.activity = paramHeTongBookingDeatailActivity;
    }

    public void onClick(View paramView) {
        this.activity.helpDialog.cancel();
    }
}
