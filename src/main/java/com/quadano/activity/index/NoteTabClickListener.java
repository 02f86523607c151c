/*
 * Moves the note pager to this listener's tab on tap; all other tab state is set by the
 * page-change listener when the page changes.
 */
package com.quadano.activity.index;

import android.view.View;

class NoteTabClickListener implements View.OnClickListener {
	final NoteListActivity activity;
	private int tabIndex = 0;

	public NoteTabClickListener(NoteListActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(this.tabIndex);
	}
}
