/*
 * Builds the context menu for the synced contact view: its title is the contact name and it holds
 * one item.
 */
package com.quadano.activity.note;

import android.view.ContextMenu;
import android.view.View;

class SyncContextMenuListener implements View.OnCreateContextMenuListener {
    final NoteAddOrEditActivity activity;

    SyncContextMenuListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Appending "" turns the view's CharSequence into a String.
        menu.setHeaderTitle(activity.contactNameView.getText() + "");
        // Group, item id and order are all 1; the item id is what the menu selection callback
        // receives.
        menu.add(1, 1, 1, "取消同步");
    }
}
