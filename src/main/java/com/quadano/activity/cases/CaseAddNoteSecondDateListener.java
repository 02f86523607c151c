/*
 * Receives the date string chosen in a date dialog and writes it unchanged into the add-note
 * activity's endDate view.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class CaseAddNoteSecondDateListener implements OnDialogResultListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteSecondDateListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.endDate.setText(strDate);
    }
}
