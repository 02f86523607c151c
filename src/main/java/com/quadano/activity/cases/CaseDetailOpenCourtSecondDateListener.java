/*
 * Receives the date string chosen in a date dialog and writes it unchanged as the text of
 * CaseDetailOpenCourtActivity's btnModify button.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class CaseDetailOpenCourtSecondDateListener implements OnDialogResultListener {
    final CaseDetailOpenCourtActivity activity;

    CaseDetailOpenCourtSecondDateListener(CaseDetailOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.btnModify.setText(strDate);
    }
}
