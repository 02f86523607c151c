/*
 * Opens AddContactActivity to edit a tapped contact. It passes the contact's name, phone, identity
 * and job as extras and waits for a result.
 */
package com.quadano.activity.note;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.AddContactActivity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final NoteAddOrEditActivity activity;

    ContactItemClickListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped row is kept in contactIndex on the activity while the editor is open.
        activity.contactIndex = i;
        Intent intent = new Intent((activity), AddContactActivity.class);
        intent.putExtra("name", activity.note.getContacts().get(i).getName());
        intent.putExtra("phone", activity.note.getContacts().get(i).getPhone());
        intent.putExtra("identity", activity.note.getContacts().get(i).getIdentity());
        intent.putExtra("job", activity.note.getContacts().get(i).getJob());
        // Request code 3 is the value the activity's result callback receives for this edit.
        activity.startActivityForResult(intent, 3);
    }
}
