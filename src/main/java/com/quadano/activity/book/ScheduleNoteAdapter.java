/*
 * List adapter that fills note rows with a date, a title and content, and wires each row's edit
 * icon to NoteEditClickListener. The icon is hidden once the order's status is 2. QuickAdapter
 * calls convert for each row, which passes the work to bindView.
 */
package com.quadano.activity.book;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syneno.app.bean.ServiceNoteRecordBean;
import com.quadano.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class ScheduleNoteAdapter extends QuickAdapter<ServiceNoteRecordBean> {
	final EntrustScheduleFragment fragment;
	
	ScheduleNoteAdapter(EntrustScheduleFragment esf, Context context, int layoutResId, List<ServiceNoteRecordBean> data) {
		super(context, layoutResId, data);
		this.fragment = esf;
	}

	protected void bindView(BaseAdapterHelper helper, ServiceNoteRecordBean item) {
		helper.setText(R.id.textView_note_date, item.getNoteDate())
			.setText(R.id.textView_title, item.getTitle())
			.setText(R.id.textView_note, item.getContent());
		helper.getView(R.id.relativeLayout_note).setBackgroundResource(R.drawable.event_introduction_background);
		ImageView imageViewEdit = (ImageView) helper.getView(R.id.imageView_edit);
		// The helper is passed to the listener, which reads the row position from it when the
		// click happens.
		imageViewEdit.setOnClickListener(new NoteEditClickListener(this, item, helper));
		// a completed order can no longer be edited
		if (fragment.orderResponse.getStatus() == 2) {
			imageViewEdit.setVisibility(View.GONE);
		}
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ServiceNoteRecordBean item) {
		bindView(helper, item);
	}
}
