/*
 * Marks a long-pressed media row for deletion by setting pendingRequest to 2, reusing
 * selectedContactIndex for its position, then shows the delete dialog.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class CaseAddNoteMediaLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteMediaLongClickListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pendingRequest = 2;
        activity.selectedContactIndex = position;
        activity.showDeleteDialog();
        // True consumes the long press.
        return true;
    }
}
