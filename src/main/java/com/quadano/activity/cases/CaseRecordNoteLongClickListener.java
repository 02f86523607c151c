/*
 * A long press on a note row sets list code 4, which the delete handler uses for notes, and the
 * row, then opens the delete dialog.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class CaseRecordNoteLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseRecordActivity activity;

    CaseRecordNoteLongClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pendingIndex = 4;
        this.activity.editIndex = position;
        this.activity.showDeleteDialog();
        return true;
    }
}
