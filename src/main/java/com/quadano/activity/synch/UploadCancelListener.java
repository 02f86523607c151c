/*
 * Negative-button handler of the upload confirmation dialog: it only cancels the dialog, so no
 * upload task is started.
 */
package com.quadano.activity.synch;

import android.content.DialogInterface;

/**
 * 取消上传事件
 *
 */
class UploadCancelListener implements DialogInterface.OnClickListener{
	
	final UploadConfirmClickListener parent;
	
	UploadCancelListener(UploadConfirmClickListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
