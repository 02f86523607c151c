/*
 * Cancel handler that does nothing itself. Picker changes already written to calendar stay, and
 * the button text is not updated.
 */
package com.quadano.activity;

import android.content.DialogInterface;

class NegativeClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	final DateTimeButton button;

	NegativeClickListener(DateTimeButton button) {
		this.button = button;
	}
}
