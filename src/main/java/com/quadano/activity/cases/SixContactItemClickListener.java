/*
 * On a tap in the contact list, stores the position in CaseTypeSixActivity.selectedIndex and opens
 * AddContactActivity prefilled with that contact's name, phone, identity and job. Request code 3
 * identifies this launch in the activity's result callback.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.AddContactActivity;

class SixContactItemClickListener implements AdapterView.OnItemClickListener {
	
	final CaseTypeSixActivity activity;
	
	SixContactItemClickListener(CaseTypeSixActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> ads, View view, int position, long id) {
		activity.selectedIndex = position;
		
		Intent intent = new Intent(activity, AddContactActivity.class);
		// position indexes caseDetail.getContacts(), so that list must keep the order the list
		// view shows.
		intent.putExtra("name", activity.caseDetail.getContacts().get(position).getName());
		intent.putExtra("phone", activity.caseDetail.getContacts().get(position).getPhone());
		intent.putExtra("identity", activity.caseDetail.getContacts().get(position).getIdentity());
		intent.putExtra("job", activity.caseDetail.getContacts().get(position).getJob());
    	
		activity.startActivityForResult(intent, 3);
	}
}
