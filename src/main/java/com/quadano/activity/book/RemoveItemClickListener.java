/*
 * Removes one attachment row after hiding that row's status text and failure layout.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RemoveItemClickListener implements View.OnClickListener {		
	final FileListAdapter3 adapter;
	private final TextView statusText;
    private final RelativeLayout layout;
    private final int position;

    RemoveItemClickListener(FileListAdapter3 adapter, TextView statusText, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.statusText = statusText;
        this.layout = layout;
        this.position = position;
    }


	public void onClick(View v) {
        this.statusText.setVisibility(View.GONE);
        this.layout.setVisibility(View.GONE);
        // The position is the index captured when getView bound the row; after the removal, the
        // activity is asked to refresh its attachment list.
        this.adapter.items.remove(this.position);
        this.adapter.activity.refreshAttachmentList();
	}
}
