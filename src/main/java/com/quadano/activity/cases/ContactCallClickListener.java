/*
 * Runs when a contact row's call view is tapped, and uses the owning adapter's activity as the
 * context for both the toast and startActivity.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quadano.model.Contact;
import com.quadano.util.ValidationUtils;

/**
 * Opens the dialer for the contact's phone. A number that fails ValidationUtils.isTelephoneNumber gets
 * a toast instead.
 */
class ContactCallClickListener implements View.OnClickListener {
	
	final ThreeContactAdapter adapter;
	private final Contact contact;
	
	ContactCallClickListener(ThreeContactAdapter adapter, Contact contact)
	{
		this.adapter = adapter;
		this.contact = contact;
	}
	
	@Override
	public void onClick(View view) {
		// iscall is cleared when validation fails, so the dial step below runs only for numbers
		// that pass the check.
		boolean iscall = true;
		// 验证电话号码是否正确
		if (!ValidationUtils.isTelephoneNumber(contact.getPhone())) {
			iscall = false;
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(adapter.activity, "请输入正确的号码！", 0).show();
		}
		if (iscall) {
			// ACTION_DIAL only fills in the dialer, and the user still has to press call.
			Uri intentUri = Uri.parse("tel:" + contact.getPhone());
			Intent intent = new Intent("android.intent.action.DIAL",
					intentUri);
			adapter.activity.startActivity(intent);
		}
	}
}
