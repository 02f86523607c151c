/*
 * Writes the date string returned by a date dialog unchanged into closeDateButton's text, as the
 * counterpart of the listener that fills openDateButton.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class OpenCourtSecondDateListener implements OnDialogResultListener {
    final CaseOpenCourtActivity activity;

    OpenCourtSecondDateListener(CaseOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String date) {
        this.activity.closeDateButton.setText(date);
    }
}
