/*
 * Receives the date string picked in a date dialog and writes it unchanged as the text of the
 * activity's openDateButton.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class OpenCourtFirstDateListener implements OnDialogResultListener {
    final CaseOpenCourtActivity activity;

    OpenCourtFirstDateListener(CaseOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String date) {
        this.activity.openDateButton.setText(date);
    }
}
