/*
 * Acts on the delete dialog's button using two values set by the long-press listeners:
 * pendingIndex picks the list (1 contacts, 2 media, 3 charges, 4 notes) and editIndex picks the
 * row. Within each branch, the entry is read first so its id can go to the repository or
 * NoteDaoImpl. Then the row is removed from the activity's list and from its adapter. Whatever
 * branch runs, the dialog is cancelled and list visibility is recomputed afterwards.
 */
package com.quadano.activity.cases;

import android.view.View;

import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.data.NoteDaoImpl;
import com.quadano.model.Charge;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;

class CaseRecordDeleteClickListener implements View.OnClickListener {
    final CaseRecordActivity activity;

    CaseRecordDeleteClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Removes the selected entry of the list picked by the long click; for a saved case the stored record is deleted too
        if(this.activity.pendingIndex == 1) {
            Contact contact = this.activity.contacts.get(this.activity.editIndex);
            // The key counts as present only when it is not null, not empty and not the text null
            // or NULL. For a new case, such as one whose key is "", the store is skipped and only
            // the screen changes. A fresh repository is built for each delete, using the layer id
            // from ApplicationUtil.
            if(!"".equals(this.activity.caseKey) && !"null".equals(this.activity.caseKey) && !"NULL".equals(this.activity.caseKey) && this.activity.caseKey != null) {
                new CaseExtraRepositoryImpl(this.activity, ApplicationUtil.getLayerID(this.activity)).deleteContact(contact.getId());
            }

            // The backing list and the adapter drop the same index, so later position lookups on
            // either see the same entries in the same order.
            this.activity.contacts.remove(this.activity.editIndex);
            this.activity.contactAdapter.remove(this.activity.editIndex);
        } else if(this.activity.pendingIndex == 2) {
            MediaData media = this.activity.mediaItems.get(this.activity.editIndex);
            if(!"".equals(this.activity.caseKey) && !"null".equals(this.activity.caseKey) && !"NULL".equals(this.activity.caseKey) && this.activity.caseKey != null) {
                new CaseExtraRepositoryImpl(this.activity, ApplicationUtil.getLayerID(this.activity)).deleteMediaData(media.getId());
            }

            this.activity.mediaItems.remove(this.activity.editIndex);
            this.activity.mediaAdapter.remove(this.activity.editIndex);
        } else if(this.activity.pendingIndex == 3) {
            Charge charge = this.activity.charges.get(this.activity.editIndex);
            if(!"".equals(this.activity.caseKey) && !"null".equals(this.activity.caseKey) && !"NULL".equals(this.activity.caseKey) && this.activity.caseKey != null) {
                new CaseExtraRepositoryImpl(this.activity, ApplicationUtil.getLayerID(this.activity)).deleteCharge(charge.getId());
            }

            this.activity.charges.remove(this.activity.editIndex);
            this.activity.chargeAdapter.remove(this.activity.editIndex);
            // Charges and notes also refresh their summary after removal, and they are given the
            // already shortened list.
            this.activity.updateChargeSummary(this.activity.charges);
        } else if(this.activity.pendingIndex == 4) {
            Note note = this.activity.notes.get(this.activity.editIndex);
            if(!"".equals(this.activity.caseKey) && !"null".equals(this.activity.caseKey) && !"NULL".equals(this.activity.caseKey) && this.activity.caseKey != null) {
                new NoteDaoImpl(this.activity, ApplicationUtil.getLayerID(this.activity)).deleteNote(note.getId());
            }

            this.activity.notes.remove(this.activity.editIndex);
            this.activity.noteAdapter.remove(this.activity.editIndex);
            this.activity.updateNoteCount(this.activity.notes);
        }

        // Runs whatever pendingIndex holds, even a value outside 1 to 4, so the dialog is closed
        // and the empty or non-empty state of the lists is updated.
        this.activity.deleteDialog.cancel();
        this.activity.updateListVisibility();
    }
}
