/*
 * Picks a PDF file by list position from activity.pdfFiles, so that list must be the one the PDF
 * list shows, in the same order.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Returns the tapped PDF file to the caller with result code 30011: fileName, filePath and
 * fileSize (bytes).
 */
class PdfItemClickListener implements AdapterView.OnItemClickListener {
	final DocPdfActivity activity;

	PdfItemClickListener(DocPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = activity.pdfFiles.get(position);
		Intent intent = new Intent();
		intent.putExtra("fileName", file.getName());
		intent.putExtra("filePath", file.getAbsolutePath());
		intent.putExtra("fileSize", file.length());
		// 30011 is a custom result code rather than RESULT_OK, so the caller must check for that
		// exact value.
		activity.setResult(30011, intent);
		activity.finish();
	}
}
