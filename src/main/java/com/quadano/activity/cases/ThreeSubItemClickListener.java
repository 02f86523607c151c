package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quadano.model.CaseDetailSub;

/**
 * Opens CaseBaseAddInfoActivity in "add_trace_deadline" mode for the tapped entry, with request
 * code 5. selectedIndex marks the entry that the result replaces.
 */
class ThreeSubItemClickListener implements AdapterView.OnItemClickListener {
	
	final CaseTypeThreeActivity activity;
	
	ThreeSubItemClickListener(CaseTypeThreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> ads, View view, int position, long id) {
		activity.selectedIndex = position;
		Intent intent = new Intent(activity, CaseBaseAddInfoActivity.class);
		intent.putExtra("sub", (CaseDetailSub) ((Adapter) ads.getAdapter()).getItem(position));
		intent.putExtra("type", "add_trace_deadline");
		intent.putExtra("dataId", activity.dataId);
		activity.startActivityForResult(intent, 5);
	}
}
