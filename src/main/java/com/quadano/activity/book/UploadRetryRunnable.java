/*
 * Posted when an attachment stays unsent or failed. Unless fileCount is 2, it resets fileCount to
 * 0 and prompts a re-upload; in every case it then closes the progress dialog.
 */
package com.quadano.activity.book;

class UploadRetryRunnable implements Runnable {
    final UploadLoopRunnable owner;

    UploadRetryRunnable(UploadLoopRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.activity.fileCount != 2) {
            owner.activity.fileCount = 0;
            ToastUtil.showToast(owner.activity, "请重新点击上传!", 0);
        }
        try {
            owner.activity.progressDialog.cancel();
        } catch (Exception e) {
        }

    }
}
