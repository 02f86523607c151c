/*
 * Dismisses the dialog whose button was pressed, for every button index.
 */
package com.quadano.activity.tools;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CompoDetailActivity activity;

    DismissDialogListener(CompoDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
