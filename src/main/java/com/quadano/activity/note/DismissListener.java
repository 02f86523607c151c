/*
 * Dialog button handler that only dismisses the dialog, leaving the note editor open and its state
 * unchanged.
 */
package com.quadano.activity.note;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final NoteAddOrEditActivity activity;

    DismissListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
