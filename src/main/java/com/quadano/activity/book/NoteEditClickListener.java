/*
 * Click handler for a note's edit icon that sends that note with flag 2 through NoteSaveTask. It
 * stores the row position in the fragment's mode field, which the task uses as the index to remove
 * after success.
 */
package com.quadano.activity.book;

import android.view.View;

import com.syneno.app.bean.ServiceNoteRecordBean;
import com.joanzapata.android.BaseAdapterHelper;

class NoteEditClickListener implements View.OnClickListener {
	NoteEditClickListener(ScheduleNoteAdapter sna, ServiceNoteRecordBean snrb, BaseAdapterHelper bah) {
		this.adapter = sna;
		this.bean = snrb;
		this.helper = bah;
	}
	final ScheduleNoteAdapter adapter;
	private final ServiceNoteRecordBean bean;
	private final BaseAdapterHelper helper;
	
	@Override
	public void onClick(View v) {
		adapter.fragment.latestStage = bean;
		adapter.fragment.pendingAction = 2;
		// The position is read from the helper when the click happens, not when the row was bound.
		adapter.fragment.mode = helper.getPosition();
		new NoteSaveTask(adapter.fragment).execute();
		new LoadingDialog().updateLoadingDialog("", 1, adapter.fragment.getActivity());
	}
}
