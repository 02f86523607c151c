/*
 * Starts the upload of the attachment at index on the UI thread. It shows the file's name in the
 * progress dialog with the percent text and byte bar hidden, resets uploadedBytes to 0 and
 * totalBytes to 100, sets fileCount to 1, and runs a new FileUploadTask.
 */
package com.quadano.activity.book;

import android.view.View;

import java.util.Map;

class UploadStartRunnable implements Runnable {
    final UploadLoopRunnable owner;
    private final int index;

    UploadStartRunnable(UploadLoopRunnable owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void run() {
        owner.activity.progressText.setText((String)((Map)owner.activity.attachments.get(this.index)).get("name"));
        owner.activity.progressPercent.setText("0%");
        owner.activity.progressPercent.setVisibility(View.GONE);
        owner.activity.uploadProgressBar.setVisibility(View.GONE);
        owner.activity.totalProgressBar.setVisibility(View.VISIBLE);
        owner.activity.progressDialog.show();
        owner.activity.uploadedBytes = 0;
        owner.activity.totalBytes = 100;
        owner.activity.fileCount = 1;
        owner.activity.uploadHelper = new FileUploadTask(owner.activity, this.index);
        owner.activity.uploadHelper.execute();
    }
}
