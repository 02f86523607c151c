/*
 * Long-press handler on the charge list that marks the pressed record for deletion with pickMode 2
 * and asks for confirmation, unless the order is locked.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.AdapterView;


class ChargeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    ChargeItemLongClickListener(EntrustChargeFragment ecf) {
        this.frag = ecf;
    }
    final EntrustChargeFragment frag;
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Status 2 or a confirmed contract blocks deletion, and returning false leaves the long
        // press unhandled.
        if (frag.orderResponse.getStatus() == 2 || frag.orderResponse.getContractConfirm() == 1) return false;
        frag.pickMode = 2;
        frag.selectedRecord = frag.agencyRecords.get(position);
        frag.showConfirmDialog("确定删除？");
        return true;
    }
}
