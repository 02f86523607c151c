/*
 * Handles a tap in the address picker. On step 1 it stores the tapped entry as the province and
 * its id as parentId and providerId. On step 2 it stores the city and cityId. Either way it then
 * asks the activity to list the entries under that id.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AddressItemClickListener implements AdapterView.OnItemClickListener{

	final AddressActivity activity;
	
	
	AddressItemClickListener(AddressActivity activity){
		this.activity=activity;
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Map data=activity.dataList.get(position);
		if(data!=null){
			// String concatenation turns a missing value into the text "null" rather than
			// throwing.
			String value=""+data.get("value");
			
			
			if(activity.step==1){
				activity.province=value;
				// Example: id 110000 gives parentId 110000 and providerId "110000".
				activity.parentId=Integer.parseInt(""+data.get("id"));
				activity.providerId=activity.parentId+"";
			}else if(activity.step==2){
				activity.city=value;
				activity.cityId=""+data.get("id");
			}
			
			activity.showList(""+data.get("id"));
		}
		
	}
	
}
