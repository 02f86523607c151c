/*
 * Dialog button handler that closes the dialog, steps the shared page index back by one and resets
 * the list's load-more state.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;

class AddCaseDeleteListener implements DialogInterface.OnClickListener {

    final AddCaseDataAcitivty activity;

    AddCaseDeleteListener(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.pageIndex--;
        // An index below 1 means no page is left, e.g. going from 1 to 0 turns loading more off.
        if (this.activity.pageIndex < 1) {
            this.activity.refreshListView.setNoMoreData(true);
        } else {
            this.activity.refreshListView.setNoMoreData(false);
        }
    }

}
