/*
 * Confirms a pending delete in the note editor. pendingIndex picks a contact (1) or a media item
 * (2), and contactIndex picks the row. The item is deleted from the repository only when the note
 * has an id; it is then removed from the list and the adapter, and the dialog closes.
 */
package com.quadano.activity.note;

import android.view.View;

import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.util.ApplicationUtil;

class DeleteSelectedListener implements View.OnClickListener {
    final NoteAddOrEditActivity activity;

    DeleteSelectedListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.pendingIndex == 1) {
            Contact contact = activity.contacts.get(activity.contactIndex);

            // The repository call runs only when the note id is non-null and is not empty, "null"
            // or "NULL"; otherwise only the in-memory lists change.
            if (!"".equals(activity.note.getId()) && !"null".equals(activity.note.getId()) && !"NULL".equals(activity.note.getId()) && activity.note.getId() != null) {
                new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity)).deleteContact(contact.getId());
            }

            // The backing list and the adapter both drop the same index, so they must hold the
            // same rows in the same order.
            activity.contacts.remove(activity.contactIndex);
            activity.contactAdapter.remove(activity.contactIndex);
        } else if (activity.pendingIndex == 2) {
            MediaData media = activity.medias.get(activity.contactIndex);

            if (!"".equals(activity.note.getId()) && !"null".equals(activity.note.getId()) && !"NULL".equals(activity.note.getId()) && activity.note.getId() != null) {
                new CaseExtraRepositoryImpl(activity, ApplicationUtil.getLayerID(activity)).deleteMediaData(media.getId());
            }

            activity.medias.remove(activity.contactIndex);
            activity.mediaAdapter.remove(activity.contactIndex);
        }

        // Any other pendingIndex skips both branches and only closes the dialog and refreshes
        // visibility.
        activity.dialog.cancel();

        activity.refreshListVisibility();
    }
}
