/*
 * Positive-button handler of the upload confirmation: it starts a new UploadDataTask for the
 * parent's activity and then closes the dialog.
 */
package com.quadano.activity.synch;

import android.content.DialogInterface;

/**
 * 确认上传事件
 *
 */
class UploadOkListener implements DialogInterface.OnClickListener{
	
	final UploadConfirmClickListener parent;
	
	UploadOkListener(UploadConfirmClickListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UploadDataTask task = new UploadDataTask(parent.activity);
		task.execute();
		dialog.cancel();
	}
	
}
