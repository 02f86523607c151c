/*
 * Click handler for one contact's call action. It checks the contact's phone with ValidationUtils,
 * then either shows a short toast or opens the dialer with that number filled in.
 */
package com.quadano.activity.note;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quadano.model.Contact;
import com.quadano.util.ValidationUtils;

class CallContactListener implements View.OnClickListener {
    /**
     * Owning adapter; its activity field is the Context used for both the toast and the dial
     * intent.
     */
    final NoteContactAdapter activity;

    private final Contact contact;

    CallContactListener(NoteContactAdapter activity, Contact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if (!ValidationUtils.isTelephoneNumber(contact.getPhone())) {
            Toast.makeText(activity.activity, "请输入正确的号码！", Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_DIAL only fills in the number, so the user still has to confirm the call.
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getPhone()));
            activity.activity.startActivity(call);
        }
    }
}
