/*
 * Builds the long-press menu for a note in the first note list, with the note's title as header
 * and one delete entry. Rows past the end of notes get no menu.
 */
package com.quadano.activity.index;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;


class NoteContextMenuListener implements View.OnCreateContextMenuListener {
    final NoteListActivity activity;

    NoteContextMenuListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // The loading footer has no note and gets no menu.
        if (info.position >= activity.notes.size()) {
            return;
        }
        menu.setHeaderTitle(activity.notes.get(info.position).getTitle());
        // Group 0 marks the first list; the second list's menu uses group 1 for the same item id.
        menu.add(0, 1, 1, "删除该条记录");
    }
}
