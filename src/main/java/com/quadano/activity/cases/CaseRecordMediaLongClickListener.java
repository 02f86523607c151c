/*
 * A long press on a media row stores list code 2, which the delete handler treats as media, and
 * the row position, then shows the delete dialog.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class CaseRecordMediaLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseRecordActivity activity;

    CaseRecordMediaLongClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pendingIndex = 2;
        this.activity.editIndex = position;
        this.activity.showDeleteDialog();
        return true;
    }
}
