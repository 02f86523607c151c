/*
 * Re-queues a failed attachment. It hides the row's failure views, sets the map's flag back to 0
 * so UploadLoopRunnable will upload it again, refreshes the list and fires the activity's
 * sendButton click handler.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

class RetryClickListener implements View.OnClickListener {
    final FileListAdapter3 adapter;
    private final TextView statusText;
    private final RelativeLayout layout;
    private final Map item;

    RetryClickListener(FileListAdapter3 adapter, TextView statusText, RelativeLayout layout, Map item) {
        this.adapter = adapter;
        this.statusText = statusText;
        this.layout = layout;
        this.item = item;
    }

    public void onClick(View view) {
        this.statusText.setVisibility(View.GONE);
        this.layout.setVisibility(View.GONE);
        // The map is the same object held in the adapter's items, so this change is seen by any
        // code that reads that list.
        this.item.put("flag", "0");
        this.adapter.activity.refreshAttachmentList();
        this.adapter.activity.sendButton.performClick();
        
    }
}
