/*
 * Dialog button handler that closes the dialog and then asks the owning case-adding screen to
 * submit its selected cases.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;

class AddCaseConfirmListener implements DialogInterface.OnClickListener {

    final AddCaseDataAcitivty activity;

    AddCaseConfirmListener(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.submitCases();
    }

}
