/*
 * Removes one attachment from the adapter's items and then asks the activity to refresh its
 * attachment list.
 */
package com.quadano.activity.book;

import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {		
	final FileListAdapter3 adapter;
    private final int position;

    DeleteItemClickListener(FileListAdapter3 adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when getView binds the row, and removal shifts every later item
        // down by one.
        this.position = position;
    }


	public void onClick(View v) {
    	this.adapter.items.remove(this.position);
    	this.adapter.activity.refreshAttachmentList();
	}
}
