/*
 * Opens AddContactActivity to edit a tapped contact of the note being edited. It passes that
 * contact's name, phone, identity and job as extras and starts the activity for a result with
 * request code 3.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.AddContactActivity;

class CaseAddNoteContactClickListener implements AdapterView.OnItemClickListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteContactClickListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is stored on the shared activity before the edit screen starts, so
        // it is still there when the result comes back.
        activity.selectedContactIndex = position;
        Intent i = new Intent(activity, (Class<?>) AddContactActivity.class);
        i.putExtra("name", activity.note.getContacts().get(position).getName());
        i.putExtra("phone", activity.note.getContacts().get(position).getPhone());
        i.putExtra("identity", activity.note.getContacts().get(position).getIdentity());
        i.putExtra("job", activity.note.getContacts().get(position).getJob());
        activity.startActivityForResult(i, 3);
    }
}
