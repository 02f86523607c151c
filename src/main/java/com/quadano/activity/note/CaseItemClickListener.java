/*
 * Handles a tap in the case picker: it returns the chosen case's id to the calling screen and
 * closes the picker.
 */
package com.quadano.activity.note;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.model.CaseRecord;

class CaseItemClickListener implements AdapterView.OnItemClickListener {
    final NoteForCaseListActivity activity;

    CaseItemClickListener(NoteForCaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes caseList directly, so that list must keep the same order as the rows on
        // screen.
        CaseRecord select = activity.caseList.get(position);
        Intent intent = new Intent();
        intent.putExtra("caseKey", select.getId());
        // The caller receives result code 10011 with the id under caseKey; calling finish() right
        // after delivers it.
        activity.setResult(10011, intent);
        activity.finish();
    }
}
