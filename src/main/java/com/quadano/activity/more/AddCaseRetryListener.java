/*
 * Retry button handler for a failed load that closes the dialog and calls loadCases again with the
 * page index unchanged.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;

class AddCaseRetryListener implements DialogInterface.OnClickListener {

    final AddCaseDataAcitivty activity;

    AddCaseRetryListener(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.loadCases();
    }

}
