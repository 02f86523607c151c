/*
 * Click handler for one sync row: it flips the row's selection flag, then recounts the tab's
 * selection and redraws its list.
 */
package com.quadano.activity.synch;

import android.view.View;

import java.util.Map;

class ItemToggleListener implements View.OnClickListener {
    final SyncItemAdapter adapter;

    private final String select;
    private final Map item;

    ItemToggleListener(SyncItemAdapter adapter, String select, Map item) {
        this.adapter = adapter;
        this.select = select;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // select is the flag read when the row was bound, not read again from the map: "1" becomes
        // "2", and anything else becomes "1". The refresh below rebinds rows with fresh listeners.
        if ("1".equals(select)) {
            item.put("flag", "2");
        } else {
            item.put("flag", "1");
        }

        adapter.activity.updateDeleteButton(adapter.tabType);
        adapter.activity.refreshTab(adapter.tabType);
    }
}
