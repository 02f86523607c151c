/*
 * Dialog button handler that dismisses the dialog and then finishes CaseDetailOpenCourtActivity,
 * closing the open-court detail screen.
 */
package com.quadano.activity.cases;

import android.content.DialogInterface;

class CaseDetailOpenCourtExitListener implements DialogInterface.OnClickListener {
    final CaseDetailOpenCourtActivity activity;

    CaseDetailOpenCourtExitListener(CaseDetailOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.finish();
    }
}
