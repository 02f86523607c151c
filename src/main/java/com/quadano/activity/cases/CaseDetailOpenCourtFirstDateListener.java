/*
 * Receives the date string chosen in a date dialog and writes it unchanged as the text of
 * CaseDetailOpenCourtActivity's btnChoose button.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class CaseDetailOpenCourtFirstDateListener implements OnDialogResultListener {
    final CaseDetailOpenCourtActivity activity;

    CaseDetailOpenCourtFirstDateListener(CaseDetailOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.btnChoose.setText(strDate);
    }
}
