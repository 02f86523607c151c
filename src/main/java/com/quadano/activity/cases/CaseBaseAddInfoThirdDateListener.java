/*
 * Receives the date string chosen in a date dialog and writes it unchanged as the text of
 * CaseBaseAddInfoActivity's btnTraceteDue button.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class CaseBaseAddInfoThirdDateListener implements OnDialogResultListener {
    final CaseBaseAddInfoActivity activity;

    CaseBaseAddInfoThirdDateListener(CaseBaseAddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.btnTraceteDue.setText(strDate);
    }
}
