/*
 * Receives the date string chosen in a date dialog and writes it unchanged into
 * CaseBaseAddInfoActivity's btnChoose button.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class CaseBaseAddInfoFirstDateListener implements OnDialogResultListener {
    final CaseBaseAddInfoActivity activity;

    CaseBaseAddInfoFirstDateListener(CaseBaseAddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.btnChoose.setText(strDate);
    }
}
