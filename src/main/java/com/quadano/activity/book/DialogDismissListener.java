/*
 * Dialog button handler that only dismisses its dialog; the stored fragment is never used.
 */
package com.quadano.activity.book;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener(EntrustChargeFragment ecf) {
        this.frag = ecf;
    }
    final EntrustChargeFragment frag;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
