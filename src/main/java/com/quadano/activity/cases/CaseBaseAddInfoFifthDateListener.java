/*
 * Receives the date string chosen in a date dialog and writes it unchanged into
 * CaseBaseAddInfoActivity's btnTime button.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class CaseBaseAddInfoFifthDateListener implements OnDialogResultListener {
    final CaseBaseAddInfoActivity activity;

    CaseBaseAddInfoFifthDateListener(CaseBaseAddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.btnTime.setText(strDate);
    }
}
