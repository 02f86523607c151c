/*
 * Builds a context menu titled with the current text of contactNameText and adds one item whose
 * group, id and order are all 1.
 */
package com.quadano.activity.cases;

import android.view.ContextMenu;
import android.view.View;

class CaseOpenCourtContextMenuListener implements View.OnCreateContextMenuListener {
    final CaseOpenCourtActivity activity;

    CaseOpenCourtContextMenuListener(CaseOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Concatenating with an empty string turns the CharSequence into a String title.
        menu.setHeaderTitle("" + activity.contactNameText.getText());
        menu.add(1, 1, 1, "取消同步");
    }
}
