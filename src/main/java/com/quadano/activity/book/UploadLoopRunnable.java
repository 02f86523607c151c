/*
 * Drives the upload queue off the main thread. For each attachment in order, it starts an upload
 * when the map's flag is 0 and none is running, then polls until FileUploadTask resets
 * uploadedCount to 0. After the pass it posts a retry prompt if any flag is still 0 or 2, a hint
 * if there are no files and no remark, or otherwise the submit step. uploading, enabled and
 * uploadedCount are shared with the activity and the UI-thread runnables.
 */
package com.quadano.activity.book;

import java.util.Map;

class UploadLoopRunnable implements Runnable {
    final SendHeTong1Activity activity;

    UploadLoopRunnable(SendHeTong1Activity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.uploading = true;
        for (int i = 0; i <= activity.attachments.size() - 1; i += 1) {
            final Map map = (Map) activity.attachments.get(i);
            activity.enabled = true;
            while (activity.enabled) {
                // Example: flag 0 posts UploadStartRunnable and sleeps 10 s. The task's
                // constructor has set the count to 1, so the loop then sleeps 3 s at a time until
                // handleResult sets the flag to 1 or 2 and the count to 0, and the inner loop
                // exits.
                if ("0".equals(map.get("flag")) && activity.uploading && activity.uploadedCount == 0) {
                    // 上传文件
                    activity.uiHandler.post(new UploadStartRunnable(this, i));
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (activity.uploadedCount == 1) {
                        activity.enabled = true;
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (activity.uploadedCount == 0 && activity.uploading) {
                            // 添加下一个文件
                            activity.enabled = false;
                        } else {
                            if (!activity.uploading) {
                                activity.enabled = false;
                            }
                        }
                    }
                }
            }

        }
        if (activity.attachments.size() > 0) {
            for (int i = 0; i < activity.attachments.size(); i += 1) {
                Map map = (Map) activity.attachments.get(i);
                // flag 0 上传前 1 上传完成 2 上传失败
                if ("0".equals(map.get("flag")) || "2".equals(map.get("flag"))) {
                    // 上传失败
                    activity.uiHandler.post(new UploadRetryRunnable(this));
                    return;
                }
            }
        } else {
            String remark = activity.remark;
            // Only an empty-string remark triggers the hint; any other remark goes on to the
            // submit step with no files.
            if ("".equals(remark)) {
                activity.uiHandler.post(new SelectFileHintRunnable(this));
                return;
            }
        }

        // 开始提交审核
        activity.uiHandler.post(new ShowWaitingRunnable(this));
    }
}
