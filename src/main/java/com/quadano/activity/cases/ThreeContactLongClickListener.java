/*
 * A long press on a contact sets flagValue to 1 and records the position before showing the delete
 * dialog, so the delete confirmation targets that contact. Returning true consumes the press.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class ThreeContactLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final CaseTypeThreeActivity activity;
	
	ThreeContactLongClickListener(CaseTypeThreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> ads, View view, int position, long id) {
		activity.flagValue = 1;
    	activity.selectedIndex = position;
    	activity.showDeleteDialog();
		return true;
	}
}
