/*
 * Copies the selected job name and code into AddContactActivity.identity and identityId, using the
 * spinner position as the index into the parallel arrays. On any exception the stack trace is
 * printed and the fields keep their old values.
 */
package com.quadano.activity;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		try {
			activity.identity = activity.jobNames[position];
			activity.identityId = activity.jobCodes[position];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	final AddContactActivity activity;

	SpinnerItemSelectedListener(AddContactActivity activity) {
		this.activity = activity;
	}
}
