/*
 * Opens a file record's document from local storage, or downloads it first when no local copy is
 * recorded. The record's server file path is the key for a shared value that holds the local path.
 * An empty value starts a FileDownloader into the order's folder under the app directory.
 * Otherwise a view intent is sent, with a MIME type chosen from the file type. The options dialog
 * is dismissed in every branch.
 */
package com.quadano.activity.book;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syneno.app.bean.FileRecordBean;
import com.quadano.BaseApplication;
import com.quadano.net.FileDownloader;
import com.quadano.util.ApplicationUtil;

import java.io.File;

/*
打开文件，本地没有时先下载
*/
class FileOpenListener implements View.OnClickListener {
    private final FileRecordBean fileRecord;
    private final String fileType;
    private final Dialog dialog;
	final FileItemClickListener itemListener;

	FileOpenListener(FileItemClickListener clickListener, FileRecordBean record,
			String type, Dialog optionsDialog) {
		this.itemListener = clickListener;
        this.fileRecord = record;
        this.fileType = type;
        this.dialog = optionsDialog;
	}

	@Override
	public void onClick(View view) {
		String fileName = this.fileRecord.getFilePath();
	    // An empty string means the file is not downloaded yet. Any other value is used as a file
	    // path as it stands.
	    String localPath = ApplicationUtil.getShareValue(
	    		this.itemListener.adapter.activity,
	            "quadano", fileName);
	    if ("".equals(localPath))
	    {
	      // The file is saved as <appDirectory>/file/<orderId>/<recordId>.<type>. For example,
	      // record 42 of type pdf becomes 42.pdf in that order's folder.
	      String saveFolder = new StringBuilder(String.valueOf(BaseApplication.appDirectory)).append("/file/").append(this.itemListener.adapter.activity.orderId).toString();
	      String saveFileName = new StringBuilder(String.valueOf(this.fileRecord.getFileRecordId())).append(".").append(this.fileType).toString();
	      String path = this.fileRecord.getFilePath();
	      new FileDownloader(this.itemListener.adapter.activity,new StringBuilder("http://203.0.113.11/file?id=").append(this.fileRecord.getFileRecordId()).toString(), saveFolder, saveFileName, path, this.fileType).execute();

	      this.dialog.dismiss();
	    }
	    else if (("doc".equals(this.fileType)) || ("docx".equals(this.fileType))) {
	      Intent intent = new Intent("android.intent.action.VIEW");
	      intent.addCategory("android.intent.category.DEFAULT");
	      intent.addFlags(268435456);
	      intent.setDataAndType(Uri.fromFile(new File(localPath)), "application/msword");
	      this.itemListener.adapter.activity.startActivity(intent);
	      this.dialog.dismiss();
	    }
	    else if ("pdf".equals(this.fileType)) {
	      Intent intent = new Intent("android.intent.action.VIEW");
	      intent.addCategory("android.intent.category.DEFAULT");
	      intent.addFlags(268435456);
	      intent.setDataAndType(Uri.fromFile(new File(localPath)), "application/pdf");

	      this.itemListener.adapter.activity.startActivity(intent);
	      this.dialog.dismiss();
	    }
	    else {
	      // Every other type, including png, bmp, jpg and any unlisted one, is offered to image
	      // viewers.
	      Intent intent = new Intent("android.intent.action.VIEW");
	      intent.addCategory("android.intent.category.DEFAULT");
	      intent.addFlags(268435456);
	      intent.setDataAndType(Uri.fromFile(new File(localPath)), "image/*");
	      this.itemListener.adapter.activity.startActivity(intent);
	      this.dialog.dismiss();
	    }
	}
}
