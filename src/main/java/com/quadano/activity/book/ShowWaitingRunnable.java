/*
 * Runs on the UI thread once every upload has succeeded, or when there are no files but there is a
 * remark. It switches the progress dialog to an indeterminate "please wait" state, shows it, and
 * starts SubmitRequestTask.
 */
package com.quadano.activity.book;

import android.view.View;

class ShowWaitingRunnable implements Runnable {
    final UploadLoopRunnable owner;

    ShowWaitingRunnable(UploadLoopRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        try {
        	owner.activity.uploadProgressBar.setVisibility(View.GONE);
        	owner.activity.totalProgressBar.setVisibility(View.VISIBLE);
        	owner.activity.progressText.setText("请稍候");
        	owner.activity.progressPercent.setVisibility(View.GONE);
        	owner.activity.uploadProgressBar.setIndeterminate(true);
        	owner.activity.progressDialog.show();
            // 提交审核信息
        	SubmitRequestTask helper = new SubmitRequestTask(owner.activity);
        	helper.execute();
        } catch (Exception e) {
        }
    }
}
