/*
 * Dialog button handler that dismisses the dialog and then finishes the add-note activity, closing
 * that screen.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class CaseAddNoteExitListener implements DialogInterface.OnClickListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteExitListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.finish();
    }
}
