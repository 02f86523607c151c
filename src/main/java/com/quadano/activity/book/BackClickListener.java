/*
 * Closes the booking detail screen when its back control is tapped, by finishing the held
 * activity.
 */
package com.quadano.activity.book;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final HeTongBookingDeatailActivity activity;

    BackClickListener(HeTongBookingDeatailActivity detailActivity) {
        this.activity = detailActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
