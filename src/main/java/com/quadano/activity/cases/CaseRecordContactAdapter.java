/*
 * Fills each contact row with name, phone and a job label resolved through ApplicationUtil. It
 * also wires the row's call button to a dial listener bound to that row's contact.
 */
package com.quadano.activity.cases;

import com.quadano.R;
import android.content.Context;

import com.quadano.model.Contact;
import com.quadano.util.ApplicationUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class CaseRecordContactAdapter extends QuickAdapter<Contact> {
    final CaseRecordActivity activity;

    CaseRecordContactAdapter(CaseRecordActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    protected void bindContact(BaseAdapterHelper helper, Contact contact) {
        // A new listener is attached on every bind, because a recycled row view would otherwise
        // keep dialing the contact it showed before.
        helper.setText(R.id.tvContactName, contact.getName()).setText(R.id.tvContactPhone, contact.getPhone()).setText(R.id.tvContactIdentity, ApplicationUtil.getJobDec(contact.getJob(), this.activity)).getView(R.id.btnPhoneCall).setOnClickListener(new CaseRecordContactDialListener(this, contact));
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Contact contact) {
        this.bindContact(helper, contact);
    }
}
