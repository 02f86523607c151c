/*
 * Dialog button handler that dismisses the dialog first and then finishes the case-adding
 * activity, closing that screen.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;

class AddCaseExitListener implements DialogInterface.OnClickListener {

    final AddCaseDataAcitivty activity;

    AddCaseExitListener(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }

}
