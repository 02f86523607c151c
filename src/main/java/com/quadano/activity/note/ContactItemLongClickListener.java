/*
 * Long-press on a contact row marks a contact deletion as pending and opens the activity's delete
 * dialog.
 */
package com.quadano.activity.note;

import android.view.View;
import android.widget.AdapterView;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoteAddOrEditActivity activity;

    ContactItemLongClickListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // pendingIndex 1 means contact; DeleteSelectedListener reads it together with
        // contactIndex.
        activity.pendingIndex = 1;
        activity.contactIndex = i;
        activity.showDeleteDialog(view);
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
