/*
 * A long press on a court contact sets pendingIndex to 1 and the row in selectedContactIndex, then
 * passes the pressed view to showDeleteDialog. Returning true consumes the press.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class OpenCourtContactLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseOpenCourtActivity activity;

    OpenCourtContactLongClickListener(CaseOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pendingIndex = 1;
        this.activity.selectedContactIndex = position;
        this.activity.showDeleteDialog(view);
        return true;
    }
}
