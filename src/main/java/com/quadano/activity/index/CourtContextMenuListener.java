/*
 * Builds the long-press menu for a court entry, titled with the court's title and offering one
 * delete entry.
 */
package com.quadano.activity.index;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.model.Court;

class CourtContextMenuListener implements View.OnCreateContextMenuListener {
    final CaseListActivity activity;

    CourtContextMenuListener(CaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Court court = activity.courts.get(info.position);
        menu.setHeaderTitle(court.getTitle());
        // Group 1 separates this delete entry from the case record menu's group 0 entry, which has
        // the same item id.
        menu.add(1, 1, 1, "删除该条记录");
    }
}
