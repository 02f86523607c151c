/*
 * Negative-button handler of the download confirmation dialog: it only cancels the dialog, so no
 * download task is started.
 */
package com.quadano.activity.synch;

import android.content.DialogInterface;

/**
 * 取消下载事件
 *
 */
class DownloadCancelListener implements DialogInterface.OnClickListener{
	
	final DownloadConfirmClickListener parent;
	
	DownloadCancelListener(DownloadConfirmClickListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
