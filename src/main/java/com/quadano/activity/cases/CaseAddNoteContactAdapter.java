/*
 * Binds each Contact to one list row, showing its name, its phone and a job description that
 * ApplicationUtil.getJobDec derives from the identity id. It also attaches a
 * CaseContactDialListener to the row's call area, built from this adapter and that row's contact.
 */
package com.quadano.activity.cases;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.Contact;
import com.quadano.util.ApplicationUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

 class CaseAddNoteContactAdapter extends QuickAdapter<Contact> {
	 final CaseAddNoteActivity activity;

	CaseAddNoteContactAdapter(CaseAddNoteActivity activity, Context context, int layout, List<Contact> items) {
		super(context, layout, items);
		this.activity = activity;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, Contact item) {
		// The stored activity is passed to getJobDec as its second argument, so the adapter must
		// be built with a live CaseAddNoteActivity.
		helper.setText(R.id.dailog_contact_name, item.getName())
		.setText(R.id.dailog_phone_number, item.getPhone())
		.setText(R.id.dailog_identity, ApplicationUtil.getJobDec(item.getIdentityId(), this.activity))
		.getView(R.id.item_layout_call).setOnClickListener(new CaseContactDialListener(this, item));
	}

}
