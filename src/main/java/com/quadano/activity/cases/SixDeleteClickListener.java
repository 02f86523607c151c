/*
 * Confirm handler for CaseTypeSixActivity's delete dialog. extraIndex chooses the list that
 * selectedIndex points into: 1 is contacts, 2 is mediaFiles, 3 is subDetails shown by
 * refereeAdapter, 4 is courts, and 5 is subDetails shown by deadlineAdapter. For these values the
 * entry is removed from both the list and its adapter, and it is also deleted through a repository
 * when the case has a usable id. The dialog is then cancelled and list visibility refreshed.
 */
package com.quadano.activity.cases;

import android.view.View;

import com.quadano.model.CaseDetailSub;
import com.quadano.model.Contact;
import com.quadano.model.Court;
import com.quadano.model.MediaData;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.data.CourtRepositoryImpl;
import com.quadano.util.ApplicationUtil;

class SixDeleteClickListener implements View.OnClickListener {
	
	final CaseTypeSixActivity activity;
	
	SixDeleteClickListener(CaseTypeSixActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.extraIndex==1){
			// The entry is read before removal because its id is needed for the repository delete.
			Contact contact = activity.contacts.get(activity.selectedIndex); 
			
			// The repository is used only when the case id is non-null and not "", "null" or
			// "NULL". Otherwise only the in-memory lists change.
			if((!"".equals(activity.caseDetail.getId()) && !"null".equals(activity.caseDetail.getId()) && !"NULL".equals(activity.caseDetail.getId())) && activity.caseDetail.getId()!=null){
				// A fresh repository is built for each delete, scoped by the layer id from
				// ApplicationUtil.
				CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
				repo.deleteContact(contact.getId());
			}
			
			// The list and the adapter drop the same index, so they must hold the same items in
			// the same order. For example, with 3 contacts and selectedIndex 1, both lose their
			// second entry.
			activity.contacts.remove(activity.selectedIndex);
			activity.contactAdapter.remove(activity.selectedIndex);
		}else if(activity.extraIndex==2){
			MediaData mediafile = activity.mediaFiles.get(activity.selectedIndex); 
			
			// 非新增状态下，删除对应的文件资料信息
			if((!"".equals(activity.caseDetail.getId()) && !"null".equals(activity.caseDetail.getId()) && !"NULL".equals(activity.caseDetail.getId())) && activity.caseDetail.getId()!=null){
				CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
				repo.deleteMediaData(mediafile.getId());
			}
			
			activity.mediaFiles.remove(activity.selectedIndex);
			activity.mediaAdapter.remove(activity.selectedIndex);
		}else if(activity.extraIndex==3){
			// Branches 3 and 5 both read subDetails but trim different adapters, so each adapter
			// must mirror the subDetails order at that index.
			CaseDetailSub s = activity.subDetails.get(activity.selectedIndex); 
			
			// 非新增状态下，删除对应的诉讼事件信息
			if((!"".equals(activity.caseDetail.getId()) && !"null".equals(activity.caseDetail.getId()) && !"NULL".equals(activity.caseDetail.getId())) && activity.caseDetail.getId()!=null){
				CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
				repo.deleteCaseDetailSub(s.getId());
			}
			
			activity.subDetails.remove(activity.selectedIndex);
			activity.refereeAdapter.remove(activity.selectedIndex);
			
		}else if(activity.extraIndex==4){
			Court court = activity.courts.get(activity.selectedIndex); 
			
			if((!"".equals(activity.caseDetail.getId()) && !"null".equals(activity.caseDetail.getId()) && !"NULL".equals(activity.caseDetail.getId())) && activity.caseDetail.getId()!=null){
				// Courts are deleted through CourtRepositoryImpl rather than
				// CaseExtraRepositoryImpl.
				CourtRepositoryImpl repo = new CourtRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
				repo.deleteCourt(court.getId());
			}
			
			activity.courts.remove(activity.selectedIndex);
			activity.courtAdapter.remove(activity.selectedIndex);
		}else if(activity.extraIndex==5){
			CaseDetailSub s = activity.subDetails.get(activity.selectedIndex); 
			
			// 非新增状态下，删除对应的诉讼事件信息
			if((!"".equals(activity.caseDetail.getId()) && !"null".equals(activity.caseDetail.getId()) && !"NULL".equals(activity.caseDetail.getId())) && activity.caseDetail.getId()!=null){
				CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
				repo.deleteCaseDetailSub(s.getId());
			}
			
			activity.subDetails.remove(activity.selectedIndex);
			activity.deadlineAdapter.remove(activity.selectedIndex);
		}
		// This step and the visibility update run for any extraIndex, including values that match
		// no branch.
		activity.deleteDialog.cancel();
    	// 设置相关区域的列表是否可见
		activity.updateListVisibility();
	}
}
