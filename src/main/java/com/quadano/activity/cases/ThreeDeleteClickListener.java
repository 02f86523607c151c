/*
 * Confirm handler for CaseTypeThreeActivity's delete dialog. flagValue, set by the long-click
 * listeners, chooses the list: 1 is contacts, 2 is mediaItems and 3 is subItems. selectedIndex
 * picks the entry within that list. The entry leaves both the list and its adapter, and the dialog
 * is then cancelled and list visibility refreshed.
 */
package com.quadano.activity.cases;

import android.view.View;

import com.quadano.model.CaseDetailSub;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.util.ApplicationUtil;

class ThreeDeleteClickListener implements View.OnClickListener {
	
	final CaseTypeThreeActivity activity;
	
	ThreeDeleteClickListener(CaseTypeThreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.flagValue==1){
			Contact contact = activity.contacts.get(activity.selectedIndex); 
			
			// The repository delete runs only when the case id is non-null and not "", "null" or
			// "NULL". Otherwise only the in-memory lists change.
			if((!"".equals(activity.caseDetail.getId()) && !"null".equals(activity.caseDetail.getId()) && !"NULL".equals(activity.caseDetail.getId())) && activity.caseDetail.getId()!=null){
				CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
				repo.deleteContact(contact.getId());
			}
			
			// The list and the adapter drop the same index, so they must stay aligned. Removing
			// from only one would shift every later position.
			activity.contacts.remove(activity.selectedIndex);
			activity.contactAdapter.remove(activity.selectedIndex);
		}else if(activity.flagValue==2){
			
			MediaData item = activity.mediaItems.get(activity.selectedIndex); 
			if((!"".equals(activity.caseDetail.getId()) && !"null".equals(activity.caseDetail.getId()) && !"NULL".equals(activity.caseDetail.getId())) && activity.caseDetail.getId()!=null){
				CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
				repo.deleteMediaData(item.getId());
			}
			
			activity.mediaItems.remove(activity.selectedIndex);
			activity.mediaAdapter.remove(activity.selectedIndex);
			
		}else if(activity.flagValue==3){
			CaseDetailSub subItem = activity.subItems.get(activity.selectedIndex);
			
			if((!"".equals(activity.caseDetail.getId()) && !"null".equals(activity.caseDetail.getId()) && !"NULL".equals(activity.caseDetail.getId())) && activity.caseDetail.getId()!=null){
				CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
				repo.deleteCaseDetailSub(subItem.getId());
			}
			
			activity.subItems.remove(activity.selectedIndex);
			activity.subAdapter.remove(activity.selectedIndex);
		}
		
		// This runs for any flagValue, including values that match no branch.
		activity.deleteDialog.cancel();
    	// 设置相关区域的列表是否可见
		activity.updateListVisibility();
	}
}
