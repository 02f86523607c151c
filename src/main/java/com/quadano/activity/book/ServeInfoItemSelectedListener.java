/*
 * Spinner listener that sets the fragment's caseType to the key at the selected position of the
 * EntrustType array resource. Clearing the selection leaves caseType unchanged.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;

class ServeInfoItemSelectedListener implements AdapterView.OnItemSelectedListener {
	ServeInfoItemSelectedListener(EntrustServeInfoFragment esif) {
		this.fragment = esif;
	}
	final EntrustServeInfoFragment fragment;
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.caseType = ArrayResourceUtil.getKeyAt(fragment.getActivity(), R.array.EntrustType, position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
