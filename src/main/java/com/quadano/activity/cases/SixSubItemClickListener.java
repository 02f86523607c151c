/*
 * On a tap, stores the position in selectedIndex and opens CaseBaseAddInfoActivity in
 * "add_referee_info" mode with the tapped entry and caseDataId, under request code 5.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quadano.model.CaseDetailSub;

class SixSubItemClickListener implements AdapterView.OnItemClickListener {
	
	final CaseTypeSixActivity activity;
	
	SixSubItemClickListener(CaseTypeSixActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> ads, View view, int position, long id) {
		activity.selectedIndex = position;
		Intent intent = new Intent(activity, CaseBaseAddInfoActivity.class);
        intent.putExtra("type", "add_referee_info");
        // The entry comes from the view's own adapter, so it is the row that was tapped. The cast
        // requires that row to be a CaseDetailSub.
        intent.putExtra("sub", (CaseDetailSub) ((Adapter) ads.getAdapter()).getItem(position));
		intent.putExtra("dataId", activity.caseDataId);
        activity.startActivityForResult(intent, 5);
	}
}
