/*
 * Dialog button handler whose only action is dismissing the dialog, leaving the case-adding
 * screen's state unchanged.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;

class AddCaseDismissListener implements DialogInterface.OnClickListener {

    final AddCaseDataAcitivty activity;

    AddCaseDismissListener(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
