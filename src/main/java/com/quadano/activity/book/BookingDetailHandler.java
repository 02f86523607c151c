package com.quadano.activity.book;

import android.os.Handler;
import android.os.Message;

class BookingDetailHandler extends Handler {
	final HeTongBookingDeatailActivity activity;

    BookingDetailHandler(HeTongBookingDeatailActivity detailActivity) {
        this.activity = detailActivity;
    }

    /**
     * Runs on the main thread and ends the record list's pull gestures once background work is
     * done. Message 1 ends a refresh and turns off pull-to-load, and message 2 ends a load-more.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Errors here are ignored, so a list that is not ready yet cannot crash the
                // handler.
                try {
                    this.activity.recordListView.onRefreshComplete();
                    this.activity.recordListView.setPullLoadEnable(false);
                } catch (Exception e) {

                }
                break;
            case 2:
                this.activity.recordListView.onLoadComplete();
                break;
            default:
                break;
        }
    }
}
