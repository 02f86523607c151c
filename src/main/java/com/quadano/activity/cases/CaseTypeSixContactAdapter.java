package com.quadano.activity.cases;

import android.content.Context;

import com.quadano.model.Contact;
import com.quadano.util.ApplicationUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class CaseTypeSixContactAdapter extends QuickAdapter<Contact> {
    final CaseTypeSixActivity activity;

    CaseTypeSixContactAdapter(CaseTypeSixActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    protected void bindContact(BaseAdapterHelper helper, Contact contact) {
        // The job code is shown through getJobDec; each bind attaches a fresh dial listener
        // holding this row's contact to the call view.
        helper.setText(2131166157, contact.getName()).setText(2131166158, contact.getPhone()).setText(2131166159, ApplicationUtil.getJobDec(contact.getJob(), this.activity)).getView(2131165968).setOnClickListener(new CaseTypeSixContactDialListener(this, contact));
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Contact contact) {
        this.bindContact(helper, contact);
    }
}
