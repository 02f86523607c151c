package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class OpenCourtMediaLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseOpenCourtActivity activity;

    OpenCourtMediaLongClickListener(CaseOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 2 marks the media list as delete target; the row still goes into selectedContactIndex.
        this.activity.pendingIndex = 2;
        this.activity.selectedContactIndex = position;
        this.activity.showDeleteDialog(view);
        return true;
    }
}
