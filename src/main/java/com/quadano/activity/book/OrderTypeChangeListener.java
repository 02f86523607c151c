/*
 * Switches the detail screen between its info, contract and phone panels as the bottom tab group
 * changes, showing exactly one of the three. After any change, it starts a silent reload if the
 * last loaded booking detail was not successful.
 */
package com.quadano.activity.book;

import com.quadano.R;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 底部下方状态切换接听器
 * 
 */
class OrderTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final HeTongBookingDeatailActivity activity;

    OrderTypeChangeListener(HeTongBookingDeatailActivity detailActivity) {
        this.activity = detailActivity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.Rclick1:
                this.activity.infoLayout.setVisibility(View.VISIBLE);
                this.activity.hetongLayout.setVisibility(View.GONE);
                this.activity.phoneLayout.setVisibility(View.GONE);
                break;
            case R.id.Rclick2:
                this.activity.infoLayout.setVisibility(View.GONE);
                this.activity.hetongLayout.setVisibility(View.VISIBLE);
                this.activity.phoneLayout.setVisibility(View.GONE);
                break;
            case R.id.Rclick3:
                this.activity.infoLayout.setVisibility(View.GONE);
                this.activity.hetongLayout.setVisibility(View.GONE);
                this.activity.phoneLayout.setVisibility(View.VISIBLE);
                break;
            // Unknown ids leave the panels unchanged but still reach the retry check.
            default:
                break;
        }
        // Mode 1 shows no loading dialog and never checks a tab, so this retry cannot fire this
        // listener again.
        if (!this.activity.orderResponse.isSuccess()) {
            new LoadBookingDetailTask(this.activity, 1).execute();
        }
    }
}
