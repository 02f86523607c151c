/*
 * Marks a long-pressed contact for deletion by setting pendingRequest to 1 and
 * selectedContactIndex to its position, then opens the activity's delete dialog.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class CaseAddNoteContactLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteContactLongClickListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pendingRequest = 1;
        activity.selectedContactIndex = position;
        activity.showDeleteDialog();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
