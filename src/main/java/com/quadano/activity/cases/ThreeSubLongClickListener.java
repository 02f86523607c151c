/*
 * A long press on a sub entry sets flagValue to 3 and records the position before showing the
 * delete dialog. Returning true consumes the press.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class ThreeSubLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final CaseTypeThreeActivity activity;
	
	ThreeSubLongClickListener(CaseTypeThreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> ads, View view, int position, long id) {
		activity.flagValue = 3;
    	activity.selectedIndex = position;
    	activity.showDeleteDialog();
		return true;
	}
}
