/*
 * Opens the tapped note in CaseAddNoteActivity, sending the adapter's Note as the "note" extra and
 * requesting a result with code 7.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quadano.model.Note;

class CaseRecordNoteClickListener implements AdapterView.OnItemClickListener {
    final CaseRecordActivity activity;

    CaseRecordNoteClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored on the activity first, because the returned result carries no row
        // index.
        this.activity.editIndex = position;
        Intent intent = new Intent(this.activity, CaseAddNoteActivity.class);
        intent.putExtra("note", (Note)((Adapter)parent.getAdapter()).getItem(position));
        this.activity.startActivityForResult(intent, 7);
    }
}
