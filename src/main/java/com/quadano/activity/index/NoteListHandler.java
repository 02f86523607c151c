/*
 * Applies note operations and loaded pages to NoteListActivity's two lists. A status change
 * updates storage first and only then removes the note from its list, so a failed update leaves
 * the list as it was. It also sets changed to 1 so the next tab selection reloads. Pages replace a
 * list rather than extend it, and the next and loaded page counters are rolled back on an empty
 * reply. Each message ends by completing loading for arg1's list, dismissing the dialog and
 * clearing refreshing.
 */
package com.quadano.activity.index;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.data.NoteDaoImpl;
import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;

import java.util.List;

/**
 * Handles the two note lists: 1011 moves a note between the two states, and 1 delivers a page for
 * the list named by arg1.
 */
class NoteListHandler extends Handler {
	final NoteListActivity activity;

	NoteListHandler(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			int what = msg.what;
			Object obj = msg.obj;
			if (what == 1011) {
				Note note;
				Bundle bundle = msg.getData();
				int position = bundle.getInt("position");
				int status = bundle.getInt("status");
				if (status == 0) {
					try {
						note = activity.notes.get(position);
						new NoteDaoImpl(activity, ApplicationUtil
								.getLayerID(activity)).updateStatus(note.getKey(), 1);
						// position is an int, so remove drops the item by index, not by object
						// equality.
						activity.notes.remove(position);
						activity.noteAdapter.notifyDataSetChanged();
						activity.changed = 1;
						Toast.makeText(activity, "待办转已办成功。", 0).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(activity, "待办转已办失败。", 0).show();
					}
				} else {
					if (status == 1) {
						try {
							note = activity.sharedNotes
									.get(position);
							new NoteDaoImpl(activity, ApplicationUtil
									.getLayerID(activity)).updateStatus(note.getKey(), 0);
							activity.sharedNotes.remove(position);
							activity.sharedAdapter.notifyDataSetChanged();
							activity.changed = 1;
							Toast.makeText(activity, "已办转待办成功。", 0).show();
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(activity, "已办转待办失败。", 0).show();
						}
					}
				}
			} else if (what == 1 && obj instanceof List) {
				// A null or non-list obj fails the instanceof test above, so such a message only
				// runs the finally block.
				List objs = (List) obj;
				if (msg.arg1 == R.id.my_note_button) {
					if ((objs != null) && (objs.size() > 0)) {
						activity.noteLoadedPage = activity.noteNextPage;
						activity.notes.clear();
						activity.notes.addAll(objs);
						com.quadano.util.DebugLog.log("noteList1===========", "");
						activity.noteEmpty.setVisibility(8);
						activity.noteList.setVisibility(0);
						activity.bindNoteList();
					} else {
						// Example: with noteLoadedPage 2 and noteNextPage 3, an empty reply sets
						// noteNextPage back to 2. The shown list stays, and a no-more-data toast
						// appears.
						activity.noteNextPage = activity.noteLoadedPage;
						if ((activity.notes == null)
								|| (activity.notes.size() < 1)) {
							activity.noteEmpty.setVisibility(0);
							activity.noteList.setVisibility(8);
						} else {
							Toast.makeText(activity, "暂没有更多数据了。", 0).show();
						}
					}
				} else if (msg.arg1 == R.id.shared_note_button) {
					if ((objs != null) && (objs.size() > 0)) {
						activity.sharedLoadedPage = activity.sharedNextPage;
						activity.sharedNotes.clear();
						activity.sharedNotes.addAll(objs);
						activity.sharedEmpty.setVisibility(8);
						activity.sharedNoteList.setVisibility(0);
						activity.bindSharedList();
					} else {
						activity.sharedNextPage = activity.sharedLoadedPage;
						if ((activity.sharedNotes == null)
								|| (activity.sharedNotes.size() < 1)) {
							activity.sharedEmpty.setVisibility(0);
							activity.sharedNoteList.setVisibility(8);
						} else {
							Toast.makeText(activity, "暂没有更多数据了。", 0).show();
						}
					}
				}
			}
		} finally {
			// arg1 is a tab button id, so a 1011 message whose arg1 matches neither id completes
			// no list's loading.
			int target = msg.arg1;
			if (target == R.id.my_note_button) {
				activity.noteList.loadComplete();
			} else if (target == R.id.shared_note_button) {
				activity.sharedNoteList.loadComplete();
			}
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.refreshing = false;
		}
	}
}
