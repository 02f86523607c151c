/*
 * Receives the date string chosen in a date dialog and writes it unchanged as the text of
 * ChargeRecordActivity's nameButton.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class ChargeRecordDateListener implements OnDialogResultListener {
    final ChargeRecordActivity activity;

    ChargeRecordDateListener(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.nameButton.setText(strDate);
    }
}
