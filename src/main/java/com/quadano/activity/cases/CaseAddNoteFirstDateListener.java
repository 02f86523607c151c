package com.quadano.activity.cases;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.DateResultListener;

class CaseAddNoteFirstDateListener implements DateResultListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteFirstDateListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the picked date string as-is on the start date button.
     */
    @Override
    public void onResult(AlertDialog dialog, String strDate) {
        activity.startDateButton.setText(strDate);
    }
}
