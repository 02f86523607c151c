/*
 * Meant for a worker thread: it sets the shared searching flag to 1, then scans from the storage
 * root for pdf files and tags the results with mode 2.
 */
package com.quadano.activity.book;

import android.os.Environment;

/**
 * Searches the external storage for PDF files; FileScanner reports them to the activity's
 * loadHandler as they are found.
 */
class PdfScanRunnable implements Runnable {
	final DocPdfActivity activity;

	PdfScanRunnable(DocPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FileScanner.searching = 1;
		new FileScanner().scanDirectory(Environment.getExternalStorageDirectory(), "pdf", activity.loadHandler, 2);
	}
}
