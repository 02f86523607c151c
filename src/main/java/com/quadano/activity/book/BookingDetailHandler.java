package com.quadano.activity.book;

import android.os.Handler;
import android.os.Message;

class BookingDetailHandler extends Handler {
	final HeTongBookingDeatailActivity activity;

    BookingDetailHandler(HeTongBookingDeatailActivity paramHeTongBookingDeatailActivity) {
        this.activity = paramHeTongBookingDeatailActivity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        switch (paramMessage.what) {
            case 1:
                try {
                    this.activity.recordListView.onRefreshComplete();
                    this.activity.recordListView.setPullLoadEnable(false);
                } catch (Exception localException) {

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
