/*
 * Dialog click handler that sends the contact at the fragment's selectedPosition with flag 2,
 * which ContactSaveTask treats as removal from the local list on success.
 */
package com.quadano.activity.book;

import android.app.AlertDialog;
import android.view.View;

class ContactEditConfirmListener implements View.OnClickListener {
	ContactEditConfirmListener(EntrustServeInfoFragment esif, AlertDialog ad) {
		this.fragment = esif;
		this.dialog = ad;
	}
	final EntrustServeInfoFragment fragment;
	private final AlertDialog dialog;
	
	@Override
	public void onClick(View v) {
		fragment.newContact = fragment.contactRecords.get(fragment.selectedPosition);
		fragment.addContactType = 2;
		new ContactSaveTask(fragment).execute();
		new LoadingDialog().updateLoadingDialog("", 1, fragment.getActivity());
		// The dialog closes and the list visibility is refreshed right away, before the request
		// returns.
		dialog.cancel();
		fragment.updateListVisibility();
	}
}
