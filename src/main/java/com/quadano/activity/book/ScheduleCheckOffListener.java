/*
 * Dialog button handler that dismisses the dialog, unchecks the fragment's complete box, and then
 * calls its completeOrder.
 */
package com.quadano.activity.book;

import android.content.DialogInterface;

class ScheduleCheckOffListener implements DialogInterface.OnClickListener {
	ScheduleCheckOffListener(EntrustScheduleFragment esf) {
		this.fragment = esf;
	}
	final EntrustScheduleFragment fragment;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.completeCheckBox.setChecked(false);
		fragment.completeOrder();
	}

}
