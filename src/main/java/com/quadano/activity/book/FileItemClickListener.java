/*
 * Opens an options dialog when a file row in the booking detail list is tapped. Each tap builds a
 * new dialog and titles it with the file's name and type. It then hands the dialog and file record
 * to the open, collect, identify and cancel listeners, so each one can act on the file and then
 * close the dialog.
 */
package com.quadano.activity.book;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syneno.app.bean.FileRecordBean;
import com.quadano.R;
import com.quadano.component.widget.DialogFactory;

/*
* 文件点击事件
*/
class FileItemClickListener implements View.OnClickListener{
	/**
	 * The adapter that created this listener. Its activity is the dialog's context, and
	 * FileOpenListener also reaches that activity through here.
	 */
	final FileRecordAdapter adapter;
	private final String fileName;
    private final String fileType;
    private final FileRecordBean fileRecord;

	FileItemClickListener(FileRecordAdapter adapter, String fileName, String fileType,
			FileRecordBean fileRecord) {
		this.adapter = adapter;
		this.fileName = fileName;
        this.fileType = fileType;
        this.fileRecord = fileRecord;
	}

	@Override
	public void onClick(View view) {
		Dialog dialog = new DialogFactory().createDialog(adapter.activity, 
				R.layout.dialog_fadu_file_chose_oper,
				1);
		Button openFileButton = (Button)dialog.findViewById(R.id.fadu_file_open);
		Button collectButton = (Button)dialog.findViewById(R.id.fadu_file_collect);
		Button identifyButton = (Button)dialog.findViewById(R.id.fadu_file_identify);
		TextView fileNameTextView = (TextView)dialog.findViewById(R.id.fadu_file_title_marker);
		// The title is the name and type joined by a dot, e.g. contract and pdf give contract.pdf.
		// String.valueOf turns a null name into the text null.
		fileNameTextView.setText(new StringBuilder(String.valueOf(this.fileName)).append(".").append(this.fileType).toString());
		Button cancelButton = (Button)dialog.findViewById(R.id.fadu_file_cancel);
		cancelButton.setOnClickListener(new FileDialogCancelListener(this, dialog));
		collectButton.setOnClickListener(new FileCollectListener(this, this.fileRecord, dialog));
		identifyButton.setOnClickListener(new FileIdentifyListener(this, this.fileRecord, dialog));
		openFileButton.setOnClickListener(new FileOpenListener(this, this.fileRecord, this.fileType, dialog));
		dialog.show();
	}
}
