/*
 * Dialog button handler that starts the agency record request with the fragment's current pickMode
 * and selectedRecord, then shows the loading dialog that the task's handleResponse later hides.
 */
package com.quadano.activity.book;

import android.content.DialogInterface;

class ChargeDeleteConfirmListener implements DialogInterface.OnClickListener {
    ChargeDeleteConfirmListener(EntrustChargeFragment ecf) {
        this.frag = ecf;
    }
    final EntrustChargeFragment frag;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AgencyRecordDeleteTask(frag).execute();
        new LoadingDialog().updateLoadingDialog("", 1, frag.getActivity());
    }
}
