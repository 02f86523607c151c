/*
 * A long press records 5 in extraIndex and the row in selectedIndex before showDeleteDialog runs,
 * so both are set by the time the dialog reads the activity. Returning true consumes the press.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

class CaseTypeSixFifthLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseTypeSixActivity activity;

    CaseTypeSixFifthLongClickListener(CaseTypeSixActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.extraIndex = 5;
        this.activity.selectedIndex = position;
        this.activity.showDeleteDialog();
        return true;
    }
}
