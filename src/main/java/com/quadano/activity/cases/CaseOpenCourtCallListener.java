/*
 * Click handler for one contact's call button. It checks the phone with
 * ValidationUtils.isTelephoneNumber and shows a short toast if the check fails. Otherwise it opens
 * the dialer with a tel: URI for that number, without placing the call itself.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quadano.model.Contact;
import com.quadano.util.ValidationUtils;

class CaseOpenCourtCallListener implements View.OnClickListener {

    /**
     * Fixed when the adapter binds the row, so each button dials its own contact.
     */
    private final Contact contact;
    final CaseOpenCourtContactAdapter adapter;

    CaseOpenCourtCallListener(CaseOpenCourtContactAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if (!ValidationUtils.isTelephoneNumber(contact.getPhone())) {
            Toast.makeText(adapter.activity, "请输入正确的号码！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contact.getPhone()));
            adapter.activity.startActivity(intent);
        }
    }
}
