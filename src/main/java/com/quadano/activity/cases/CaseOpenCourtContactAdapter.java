/*
 * Adapter for the open-court contact list. It fills each row with the contact's name, phone, and
 * the job description from ApplicationUtil.getJobDec, and wires the row's call button to a new
 * CaseOpenCourtCallListener for that contact.
 */
package com.quadano.activity.cases;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.Contact;
import com.quadano.util.ApplicationUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class CaseOpenCourtContactAdapter extends QuickAdapter {
    final CaseOpenCourtActivity activity;

    CaseOpenCourtContactAdapter(CaseOpenCourtActivity activity, Context context, int layoutResourceId, List data) {
        super(context, layoutResourceId, data);
        this.activity = activity;
    }

    protected void bindContact(BaseAdapterHelper helper, Contact contact) {
        // A fresh listener is set on every bind, replacing the old one, so a recycled row view
        // always calls the contact it now shows.
        helper.setText(R.id.contactName, contact.getName()).setText(R.id.contactNumber, contact.getPhone()).setText(R.id.contactIdentity, ApplicationUtil.getJobDec(contact.getJob(), activity)).getView(R.id.callButton).setOnClickListener(new CaseOpenCourtCallListener(this, contact));
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Object item) {
        Contact contact = (Contact) item;
        bindContact(helper, contact);
    }
}
