/*
 * Dialog button handler for the charge record screen that only dismisses the dialog, leaving
 * ChargeRecordActivity open.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class ChargeRecordDismissListener implements DialogInterface.OnClickListener {
    final ChargeRecordActivity activity;

    ChargeRecordDismissListener(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
