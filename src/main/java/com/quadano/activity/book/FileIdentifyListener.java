/*
 * Builds a text summary of one file record, closes the file dialog, then opens an alert with that
 * summary and a single button that only dismisses it.
 */
package com.quadano.activity.book;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.syneno.app.bean.FileRecordBean;

/**
 * Shows what the file is: its name and type, who sent it, when, and the note sent with it.
 */
class FileIdentifyListener implements View.OnClickListener {
	final FileItemClickListener itemListener;
	private final FileRecordBean fileRecord;
	private final Dialog dialog;

	FileIdentifyListener(FileItemClickListener itemListener, FileRecordBean fileRecord, Dialog dialog) {
		this.itemListener = itemListener;
		this.fileRecord = fileRecord;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		HeTongBookingDeatailActivity activity = itemListener.adapter.activity;
		// fileDirect 0 is a file from the client, anything else one the lawyer sent.
		String sender = fileRecord.getFileDirect() == 0 ? activity.orderResponse.getContactName() : "我";
		// Lines are joined with newlines; for example, name report and type pdf make the first
		// line end in report.pdf.
		StringBuilder info = new StringBuilder();
		info.append("文件：").append(fileRecord.getFileName()).append(".").append(fileRecord.getFileType());
		info.append("\n发送人：").append(sender);
		info.append("\n时间：").append(fileRecord.getCreateTime());
		String content = fileRecord.getFileContent();
		// The note is left out when it is null, empty, or the literal text null in any case.
		if (content != null && !"".equals(content) && !"null".equalsIgnoreCase(content)) {
			info.append("\n说明：").append(content);
		}
		dialog.dismiss();
		// The alert is built on the activity, so it is unaffected by dismissing the file dialog
		// just above.
		new AlertDialog.Builder(activity).setTitle("文件信息").setMessage(info.toString())
				.setPositiveButton("确定", null).show();
	}
}
