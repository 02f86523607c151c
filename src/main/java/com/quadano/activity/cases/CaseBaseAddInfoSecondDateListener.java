package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.DateResultListener;

class CaseBaseAddInfoSecondDateListener implements DateResultListener {
    final CaseBaseAddInfoActivity activity;

    CaseBaseAddInfoSecondDateListener(CaseBaseAddInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the picked date string as-is on the handling time button.
     */
    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.handlingTimeButton.setText(strDate);
    }
}
