/*
 * Carries out a deletion confirmed on the add-note screen. A pendingRequest of 1 removes the
 * contact at selectedContactIndex and 2 removes the media item there; each is taken out of both
 * the activity's list and its adapter. The stored row is also deleted through a
 * CaseExtraRepository, but only when dataId holds a value. The dialog is then cancelled and the
 * list visibility refreshed, whatever pendingRequest held.
 */
package com.quadano.activity.cases;

import android.view.View;

import com.quadano.data.CaseExtraRepository;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.util.ApplicationUtil;

class CaseAddNoteDeleteListener implements View.OnClickListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteDeleteListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pendingRequest == 1) {
            // The contact is read before removal because its id is needed for the repository
            // delete.
            Contact deleteContact = activity.contactList.get(activity.selectedContactIndex);
            // A dataId that is null, empty, "null" or "NULL" is treated as unset, so only the
            // in-memory entry is removed.
            if (!"".equals(activity.dataId) && !"null".equals(activity.dataId) && !"NULL".equals(activity.dataId) && activity.dataId != null) {
                CaseExtraRepository caseExtraRepository = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
                caseExtraRepository.deleteContact(deleteContact.getId());
            }
            // The list and the adapter are removed at the same index, which keeps them aligned row
            // for row.
            activity.contactList.remove(activity.selectedContactIndex);
            activity.adapterContact.remove(activity.selectedContactIndex);
        } else if (activity.pendingRequest == 2) {
            MediaData deleteMedia = activity.mediaDataList.get(activity.selectedContactIndex);
            if (!"".equals(activity.dataId) && !"null".equals(activity.dataId) && !"NULL".equals(activity.dataId) && activity.dataId != null) {
                CaseExtraRepository caseExtraRepository = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
                caseExtraRepository.deleteMediaData(deleteMedia.getId());
            }
            activity.mediaDataList.remove(activity.selectedContactIndex);
            activity.adapterFile.remove(activity.selectedContactIndex);
        }
        activity.dialog.cancel();
        activity.updateListVisibility();
    }
}
