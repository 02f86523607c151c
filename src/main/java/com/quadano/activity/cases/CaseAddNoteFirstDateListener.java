/*
 * Receives the date string chosen in a date dialog and writes it unchanged into the add-note
 * activity's startDate view.
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class CaseAddNoteFirstDateListener implements OnDialogResultListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteFirstDateListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.startDate.setText(strDate);
    }
}
