/*
 * Dialog button handler for the open-court detail screen that only dismisses the dialog and leaves
 * the activity open.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class CaseDetailOpenCourtDismissListener implements DialogInterface.OnClickListener {
    final CaseDetailOpenCourtActivity activity;

    CaseDetailOpenCourtDismissListener(CaseDetailOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
