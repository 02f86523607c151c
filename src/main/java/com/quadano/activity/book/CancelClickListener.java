/*
 * Closes the booking detail activity's help dialog when tapped. It uses cancel, so any cancel
 * listener set on that dialog also runs.
 */
package com.quadano.activity.book;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final HeTongBookingDeatailActivity activity;

    CancelClickListener(HeTongBookingDeatailActivity detailActivity) {
        this.activity = detailActivity;
    }

    public void onClick(View view) {
        this.activity.helpDialog.cancel();
    }
}
