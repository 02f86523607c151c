/*
 * Positive-button handler of the download confirmation: it starts a new DownloadDataTask for the
 * parent's activity and then closes the dialog.
 */
package com.quadano.activity.synch;

import android.content.DialogInterface;

/**
 * 确认下载事件
 *
 */
class DownloadOkListener implements DialogInterface.OnClickListener{
	
	final DownloadConfirmClickListener parent;
	
	DownloadOkListener(DownloadConfirmClickListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloadDataTask task = new DownloadDataTask(parent.activity);
		task.execute();
		dialog.cancel();
	}
	
}
