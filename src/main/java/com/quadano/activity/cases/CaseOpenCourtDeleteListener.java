/*
 * Carries out a deletion confirmed on the open-court screen. The entry is taken from contacts or
 * mediaItems and removed from that list and its adapter at the same index. When the court's id is
 * set, it is also deleted from storage through a CaseExtraRepository built with
 * ApplicationUtil.getLayerID. The dialog is then cancelled and updateListVisibility is run.
 */
package com.quadano.activity.cases;

import android.view.View;

import com.quadano.data.CaseExtraRepository;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.util.ApplicationUtil;

class CaseOpenCourtDeleteListener implements View.OnClickListener {
    final CaseOpenCourtActivity activity;

    CaseOpenCourtDeleteListener(CaseOpenCourtActivity activity) {
        this.activity = activity;
    }

    /**
     * pendingIndex 1 removes a contact and 2 removes a media item, both at selectedContactIndex. Any
     * other value removes nothing, but the dialog still closes and the lists refresh.
     */
    @Override
    public void onClick(View v) {
        if (activity.pendingIndex == 1) {
            // The contact is read before removal because its id is needed for the repository
            // delete.
            Contact deleteContact = activity.contacts.get(activity.selectedContactIndex);

            // Whether anything is deleted from storage depends on the court's own id, not on the
            // contact's.
            String dataId = activity.court.getId();
            // A court id that is null, empty, "null" or "NULL" skips the repository call, so only
            // the in-memory entry goes.
            if (!"".equals(dataId) && !"null".equals(dataId) && !"NULL".equals(dataId) && dataId != null) {
                CaseExtraRepository caseExtraRepository = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
                caseExtraRepository.deleteContact(deleteContact.getId());
            }
            activity.contacts.remove(activity.selectedContactIndex);
            // Removing from the list and the adapter at the same index keeps them aligned.
            activity.contactAdapter.remove(activity.selectedContactIndex);
        } else if (activity.pendingIndex == 2) {
            MediaData deleteMedia = activity.mediaItems.get(activity.selectedContactIndex);

            String dataId = activity.court.getId();
            if (!"".equals(dataId) && !"null".equals(dataId) && !"NULL".equals(dataId) && dataId != null) {
                CaseExtraRepository caseExtraRepository = new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity));
                caseExtraRepository.deleteMediaData(deleteMedia.getId());
            }
            activity.mediaItems.remove(activity.selectedContactIndex);
            activity.mediaAdapter.remove(activity.selectedContactIndex);
        }
        activity.dialog.cancel();
        activity.updateListVisibility();
    }
}
