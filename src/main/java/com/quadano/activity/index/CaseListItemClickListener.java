/*
 * Opens the case record screen for a tapped case and passes the record's id as case_key.
 */
package com.quadano.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.cases.CaseRecordActivity;
import com.quadano.model.CaseRecord;

import java.util.List;

class CaseListItemClickListener implements AdapterView.OnItemClickListener {
	final CaseListActivity activity;
	List<CaseRecord> caseList;

	CaseListItemClickListener(CaseListActivity activity, List caseList) {
		this.activity = activity;
		this.caseList = caseList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
		// Reads from the list handed in at construction. Because index is used unchanged, that
		// list must be the same one the adapter shows.
		CaseRecord caseRecord = caseList.get(index);

		 String caseKey = caseRecord.getId();
		 Intent intent = new Intent(activity.getBaseContext(), CaseRecordActivity.class);
		 intent.putExtra("case_key", caseKey);
		 activity.startActivity(intent);
	}
}
