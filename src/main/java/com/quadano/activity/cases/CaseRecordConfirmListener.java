/*
 * Dialog button handler that dismisses the dialog and then finishes the record activity, closing
 * the screen with no save step of its own.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class CaseRecordConfirmListener implements DialogInterface.OnClickListener {
    final CaseRecordActivity activity;

    CaseRecordConfirmListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
