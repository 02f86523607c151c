/*
 * List adapter that fills each contact row with a name, a phone number and a job description, and
 * wires the row's call button to dial that contact. QuickAdapter calls convert for each row, which
 * passes the work to bindView.
 */
package com.quadano.activity.book;

import android.content.Context;
import android.view.View;

import com.syneno.app.bean.ServiceContactRecordBean;
import com.quadano.R;
import com.quadano.util.ApplicationUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class ContactAdapter extends QuickAdapter<ServiceContactRecordBean> {
	final EntrustServeInfoFragment fragment;
	
	ContactAdapter(EntrustServeInfoFragment esif, Context context, int layoutResId, List<ServiceContactRecordBean> data) {
		super(context, layoutResId, data);
		this.fragment = esif;
	}
	
	protected void bindView(BaseAdapterHelper helper, ServiceContactRecordBean item) {
		helper.setText(R.id.dailog_contact_name, item.getName())
            .setText(R.id.dailog_phone_number, item.getTel())
            .setText(R.id.dailog_identity, ApplicationUtil.getJobDec(item.getJob(), fragment.getActivity()));
        View dial = helper.getView(R.id.item_layout_call);
        // A new listener is set on every bind, so a recycled row always dials the contact it
        // currently shows.
        dial.setOnClickListener(new ContactDialClickListener(this, item));
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ServiceContactRecordBean item) {
		bindView(helper, item);
	}

}
