/*
 * A long press on a contact row records list code 1, which the delete handler maps to contacts,
 * plus the row, then shows the delete dialog.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class CaseRecordContactLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseRecordActivity activity;

    CaseRecordContactLongClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pendingIndex = 1;
        this.activity.editIndex = position;
        this.activity.showDeleteDialog();
        return true;
    }
}
