package com.quadano.activity.book;

import android.view.View;
import android.widget.RadioGroup;

/**
 * 底部下方状态切换接听器
 * 
 */
class OrderTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final HeTongBookingDeatailActivity activity;

    OrderTypeChangeListener(HeTongBookingDeatailActivity paramHeTongBookingDeatailActivity) {
        this.activity = paramHeTongBookingDeatailActivity;
    }

    public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        switch (paramInt) {
            case 2131165450:
                this.activity.infoLayout.setVisibility(View.VISIBLE);
                this.activity.hetongLayout.setVisibility(View.GONE);
                this.activity.phoneLayout.setVisibility(View.GONE);
                break;
            case 2131165451:
                this.activity.infoLayout.setVisibility(View.GONE);
                this.activity.hetongLayout.setVisibility(View.VISIBLE);
                this.activity.phoneLayout.setVisibility(View.GONE);
                break;
            case 2131165452:
                this.activity.infoLayout.setVisibility(View.GONE);
                this.activity.hetongLayout.setVisibility(View.GONE);
                this.activity.phoneLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (!this.activity.orderResponse.isSuccess()) {
            new LoadBookingDetailTask(this.activity, 1).execute();
        }
    }
}
