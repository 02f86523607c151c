/*
 * Opens the tapped court contact in AddContactActivity for editing, reading name, phone, identity
 * and job from the court's own contact list at that position, with request code 3.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.AddContactActivity;

class OpenCourtContactClickListener implements AdapterView.OnItemClickListener {
    final CaseOpenCourtActivity activity;

    OpenCourtContactClickListener(CaseOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedContactIndex keeps the row for the later result. The lookups below assume
        // court.getContacts() holds its entries in the order the list shows them.
        this.activity.selectedContactIndex = position;
        Intent intent = new Intent(this.activity, AddContactActivity.class);
        intent.putExtra("name", this.activity.court.getContacts().get(position).getName());
        intent.putExtra("phone", this.activity.court.getContacts().get(position).getPhone());
        intent.putExtra("identity", this.activity.court.getContacts().get(position).getIdentity());
        intent.putExtra("job", this.activity.court.getContacts().get(position).getJob());
        this.activity.startActivityForResult(intent, 3);
    }
}
