/*
 * Opens the note editor for a tapped note. The position field holds a tab button id rather than a
 * row. It picks which list the tapped index is read from and which noteTypeFlag is sent.
 */
package com.quadano.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.R;
import com.quadano.activity.note.NoteAddOrEditActivity;
import com.quadano.model.Note;

class NoteItemClickListener implements AdapterView.OnItemClickListener {
    final NoteListActivity activity;
    int position = -1;

    NoteItemClickListener(NoteListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        Note note;
        Intent intent;
        // The loading footer has no note and opens nothing.
        if (index >= (position == R.id.my_note_button ? activity.notes : activity.sharedNotes).size()) {
            return;
        }
        // A position that matches neither button id opens nothing, even though the footer check
        // above measures sharedNotes for it.
        switch (position) {
            case R.id.my_note_button:
                note = activity.notes.get(index);
                intent = new Intent(activity.getBaseContext(), NoteAddOrEditActivity.class);
                intent.putExtra("from", "set_note");
                // noteTypeFlag 0 marks a note from notes and 1 a note from sharedNotes. The Note
                // itself goes in as an extra, which putExtra accepts only for Serializable or
                // Parcelable types.
                intent.putExtra("noteTypeFlag", 0);
                intent.putExtra("note", note);
                activity.startActivity(intent);
                break;
            case R.id.shared_note_button:
                note = activity.sharedNotes.get(index);
                intent = new Intent(activity.getBaseContext(), NoteAddOrEditActivity.class);
                intent.putExtra("from", "set_note");
                intent.putExtra("noteTypeFlag", 1);
                intent.putExtra("note", note);
                activity.startActivity(intent);
                break;
        }
    }
}
