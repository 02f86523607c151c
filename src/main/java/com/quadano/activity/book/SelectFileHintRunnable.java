/*
 * Passes a hint to ToastUtil on the UI thread when there are no attachments and the remark is
 * empty.
 */
package com.quadano.activity.book;

class SelectFileHintRunnable implements Runnable {
    final UploadLoopRunnable owner;

    SelectFileHintRunnable(UploadLoopRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        ToastUtil.showToast(owner.activity, "请先选择文件或图片或说明审核要求!", 0);
    }
}
