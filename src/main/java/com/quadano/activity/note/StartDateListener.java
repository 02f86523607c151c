/*
 * Receives the date string picked in the date dialog and shows it as the text of the editor's
 * start-time button, in step with the end-date handler.
 */
package com.quadano.activity.note;

import android.app.AlertDialog;

import com.quadano.activity.dateDialog.OnDialogResultListener;

class StartDateListener implements OnDialogResultListener {
    final NoteAddOrEditActivity activity;

    StartDateListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AlertDialog dialog, String dateStr) {
        activity.startTimeButton.setText(dateStr);//记录开始时间
    }
}
