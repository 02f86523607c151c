/*
 * Builds the long-press menu for a note in the second note list, titled with the note's title and
 * offering one delete entry.
 */
package com.quadano.activity.index;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;


class SecondNoteContextMenuListener implements View.OnCreateContextMenuListener {
	final NoteListActivity activity;

	SecondNoteContextMenuListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The loading footer has no note and gets no menu.
		if (info.position >= this.activity.sharedNotes.size()) {
			return;
		}
		menu.setHeaderTitle(this.activity.sharedNotes
				.get(info.position).getTitle());
		// Group 1 separates this entry from the first list's group 0 entry, which has the same
		// item id.
		menu.add(1, 1, 1, "删除该条记录");
	}
}
