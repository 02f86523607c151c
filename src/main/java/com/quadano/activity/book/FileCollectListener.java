/*
 * Handles the save button of a file dialog on the contract detail screen, and reaches that screen
 * through the item listener's adapter.
 */
package com.quadano.activity.book;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.syneno.app.bean.FileRecordBean;
import com.quadano.BaseApplication;
import com.quadano.net.FileDownloader;
import com.quadano.util.ApplicationUtil;

/**
 * Keeps the file on the phone: a file already downloaded (its local path is stored under the
 * server path in the "quadano" prefs) is only reported; otherwise it is downloaded into the
 * order's file folder, as FileOpenListener does.
 */
class FileCollectListener implements View.OnClickListener {
	final FileItemClickListener itemListener;
	private final FileRecordBean fileRecord;
	private final Dialog dialog;

	FileCollectListener(FileItemClickListener itemListener, FileRecordBean fileRecord, Dialog dialog) {
		this.itemListener = itemListener;
		this.fileRecord = fileRecord;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		HeTongBookingDeatailActivity activity = itemListener.adapter.activity;
		String localPath = ApplicationUtil.getShareValue(activity, "quadano", fileRecord.getFilePath());
		// Only an empty stored value counts as not downloaded; any other value is shown as the
		// saved location.
		if ("".equals(localPath)) {
			// Files go to appDirectory/file/orderId and are named fileRecordId.type; for example,
			// record 42 of type pdf becomes 42.pdf.
			String saveFolder = BaseApplication.appDirectory + "/file/" + activity.orderId;
			String saveFileName = fileRecord.getFileRecordId() + "." + fileRecord.getFileType();
			new FileDownloader(activity, "http://203.0.113.11/file?id=" + fileRecord.getFileRecordId(),
					saveFolder, saveFileName, fileRecord.getFilePath(), fileRecord.getFileType()).execute();
		} else {
			Toast.makeText(activity, "文件已保存在：" + localPath, Toast.LENGTH_LONG).show();
		}
		// The dialog closes in both cases.
		dialog.dismiss();
	}
}
