/*
 * Receives the date string chosen in a date dialog and writes it unchanged as the text of
 * CaseBaseAddInfoActivity's btnModify button.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class CaseBaseAddInfoSecondDateListener implements OnDialogResultListener {
    final CaseBaseAddInfoActivity activity;

    CaseBaseAddInfoSecondDateListener(CaseBaseAddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.btnModify.setText(strDate);
    }
}
