/*
 * Dialog button handler that only dismisses the dialog, leaving the record activity open and its
 * data untouched.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class CaseRecordCancelListener implements DialogInterface.OnClickListener {
    final CaseRecordActivity activity;

    CaseRecordCancelListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
