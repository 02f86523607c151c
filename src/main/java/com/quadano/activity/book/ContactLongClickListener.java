/*
 * Long-press handler that stores the pressed position in the fragment and opens its delete dialog;
 * returning true consumes the long press.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.AdapterView;

class ContactLongClickListener implements AdapterView.OnItemLongClickListener {
	ContactLongClickListener(EntrustServeInfoFragment esif) {
		this.fragment = esif;
	}
	final EntrustServeInfoFragment fragment;
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.selectedPosition = position;
		fragment.showDeleteDialog(view);
		return true;
	}

}
