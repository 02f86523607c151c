/*
 * Click handler for a contact's call button: it opens the dialer with the contact's number, or
 * shows a toast when the number fails validation.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.syneno.app.bean.ServiceContactRecordBean;
import com.quadano.util.ValidationUtils;

class ContactDialClickListener implements View.OnClickListener {
	ContactDialClickListener(ContactAdapter ca, ServiceContactRecordBean scrb) {
		this.adapter = ca;
		this.bean = scrb;
	}
	final ContactAdapter adapter;
	private final ServiceContactRecordBean bean;
	
	@Override
	public void onClick(View v) {
		if (!ValidationUtils.isTelephoneNumber(bean.getTel())) {
			Toast.makeText(adapter.fragment.getActivity(), "请输入正确的号码！", Toast.LENGTH_SHORT).show();
		}
		else {
			// ACTION_DIAL only fills the number into the dialer, so the user still places the
			// call.
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getTel()));
            adapter.fragment.startActivity(dialIntent);
		}
	}
}
