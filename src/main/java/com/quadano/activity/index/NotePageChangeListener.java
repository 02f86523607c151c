/*
 * Reacts to note pager swipes. It shows the add button that fits the tab, records listType and
 * checks the matching radio button. It loads page 1 of that tab when its list is empty or changed
 * is 1.
 */
package com.quadano.activity.index;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.quadano.R;

class NotePageChangeListener implements OnPageChangeListener {
	final NoteListActivity activity;

	NotePageChangeListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.addNoteButton.setVisibility(View.VISIBLE);
			activity.addOtherNoteButton.setVisibility(View.GONE);
			activity.listType = R.id.my_note_button;
			activity.tabGroup.check(R.id.my_note_button);
			if ((activity.notes == null) || (activity.notes.size() < 1)
					|| (activity.changed == 1)) {
				// changed is shared by both tabs and reset before loading. After a status change,
				// only the first tab selected reloads; the other reloads only if its list is
				// empty.
				activity.changed = -1;
				activity.loadPage(R.id.my_note_button, 1, 0, true);
			}
			break;
		case 1:
			activity.addNoteButton.setVisibility(View.GONE);
			activity.addOtherNoteButton.setVisibility(View.VISIBLE);
			activity.listType = R.id.shared_note_button;
			activity.tabGroup.check(R.id.shared_note_button);
			if ((activity.sharedNotes == null)
					|| (activity.sharedNotes.size() < 1)
					|| (activity.changed == 1)) {
				activity.changed = -1;
				activity.loadPage(R.id.shared_note_button, 1, 0, true);
			}
			break;
		}
	}

}
