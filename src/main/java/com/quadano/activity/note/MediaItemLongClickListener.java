/*
 * Long-press on a media row marks a media deletion as pending and opens the shared delete dialog.
 */
package com.quadano.activity.note;

import android.view.View;
import android.widget.AdapterView;

class MediaItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoteAddOrEditActivity activity;

    MediaItemLongClickListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // pendingIndex 2 selects the media branch of DeleteSelectedListener. The row still goes
        // into contactIndex, which contacts and media share.
        activity.pendingIndex = 2;
        activity.contactIndex = i;
        activity.showDeleteDialog(view);
        return true;
    }
}
