package com.quadano.activity.book;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final HeTongBookingDeatailActivity activity;

    BackClickListener(HeTongBookingDeatailActivity paramHeTongBookingDeatailActivity) {
        this.activity = paramHeTongBookingDeatailActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}
