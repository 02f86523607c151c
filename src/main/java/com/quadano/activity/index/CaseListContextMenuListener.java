/*
 * Builds the long-press menu for a case record, with the record's remark as header and a single
 * delete entry.
 */
package com.quadano.activity.index;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;


class CaseListContextMenuListener implements
		View.OnCreateContextMenuListener {
	final CaseListActivity activity;

	CaseListContextMenuListener(CaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		menu.setHeaderTitle(this.activity.caseRecords
				.get(info.position).getRemark());
		// This menu uses group 0 and the court menu uses group 1, both with item id 1, so the
		// group is what tells the two delete entries apart.
		menu.add(0, 1, 1, "删除该条记录");
	}
}
