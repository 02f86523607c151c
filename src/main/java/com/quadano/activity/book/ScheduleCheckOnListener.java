/*
 * Dialog button handler that dismisses the dialog, checks the fragment's complete box, and then
 * calls its completeOrder; the only difference from the off listener is the box state.
 */
package com.quadano.activity.book;

import android.content.DialogInterface;

class ScheduleCheckOnListener implements DialogInterface.OnClickListener {
	ScheduleCheckOnListener(EntrustScheduleFragment esf) {
		this.fragment = esf;
	}
	final EntrustScheduleFragment fragment;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.completeCheckBox.setChecked(true);
		fragment.completeOrder();
	}

}
