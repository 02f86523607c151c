/*
 * A long press on a charge row records list code 3, which the delete handler maps to charges, and
 * the row position, then shows the delete dialog. Returning true consumes the press.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class CaseRecordChargeLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseRecordActivity activity;

    CaseRecordChargeLongClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pendingIndex = 3;
        this.activity.editIndex = position;
        this.activity.showDeleteDialog();
        return true;
    }
}
