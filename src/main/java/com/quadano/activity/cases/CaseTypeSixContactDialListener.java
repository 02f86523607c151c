/*
 * Dials the contact captured at bind time, reaching CaseTypeSixActivity through the adapter to
 * show the toast and to start the intent.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quadano.model.Contact;
import com.quadano.util.ValidationUtils;

class CaseTypeSixContactDialListener implements View.OnClickListener {
    final CaseTypeSixContactAdapter adapter;
    private final Contact contact;

    CaseTypeSixContactDialListener(CaseTypeSixContactAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        // Numbers rejected by ValidationUtils get a short toast (duration 0). Valid ones open the
        // dialer prefilled through a tel: URI, which does not place the call.
        if(!ValidationUtils.isTelephoneNumber(this.contact.getPhone())) {
            Toast.makeText(this.adapter.activity, "请输入正确的号码！", 0).show();
        } else {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.contact.getPhone()));
            this.adapter.activity.startActivity(intent);
        }

    }
}
