/*
 * Opens the tapped contact in AddContactActivity for editing, copying its name, phone, identity
 * and job into extras and expecting the result under request code 3.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.AddContactActivity;

class CaseRecordContactClickListener implements AdapterView.OnItemClickListener {
    final CaseRecordActivity activity;

    CaseRecordContactClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is kept in editIndex because the result arrives in a later callback that carries
        // no position.
        this.activity.editIndex = position;
        Intent intent = new Intent(this.activity, AddContactActivity.class);
        // Data comes from contacts, not the adapter, so that list must match the
        // shown rows position for position.
        intent.putExtra("name", this.activity.contacts.get(position).getName());
        intent.putExtra("phone", this.activity.contacts.get(position).getPhone());
        intent.putExtra("identity", this.activity.contacts.get(position).getIdentity());
        intent.putExtra("job", this.activity.contacts.get(position).getJob());
        // Code 3 is what separates this result from the charge (5) and note (7) edits started from
        // the same activity.
        this.activity.startActivityForResult(intent, 3);
    }
}
