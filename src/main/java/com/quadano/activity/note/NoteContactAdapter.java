/*
 * Shows each contact of a note as a row with name, phone and job description, and gives the row's
 * call button a CallContactListener for that contact. The activity is kept so that job codes can
 * be resolved through ApplicationUtil.getJobDec.
 */
package com.quadano.activity.note;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.Contact;
import com.quadano.util.ApplicationUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class NoteContactAdapter extends QuickAdapter
{
	final NoteAddOrEditActivity activity;

	NoteContactAdapter(NoteAddOrEditActivity activity, Context context, int layoutId, List contacts) {
		super(context, layoutId, contacts);
		this.activity = activity;
	}
	
	protected void bindContact(BaseAdapterHelper helper, Contact contact)
	  {
	    helper.setText(R.id.name, contact.getName())
	    .setText(R.id.mobile, contact.getTel())
	    .setText(R.id.identity, ApplicationUtil.getJobDec(contact.getJob(),activity)).getView(R.id.call)
	    .setOnClickListener(new CallContactListener(this, contact));
	  }
	
	 
	@Override 
	protected void convert(BaseAdapterHelper helper, Object item)
	  {
	    // Items arrive as Object from the raw QuickAdapter, so the list must hold only Contact.
	    bindContact(helper, (Contact)item);
	  }
}
