/*
 * Dialog button handler that dismisses the dialog and then finishes the note editor.
 */
package com.quadano.activity.note;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final NoteAddOrEditActivity activity;

    DismissAndFinishListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the dialog window from outliving the finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
