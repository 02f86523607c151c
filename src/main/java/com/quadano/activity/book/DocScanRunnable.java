/*
 * Meant for a worker thread: it sets the shared searching flag to 1, then scans from the storage
 * root for doc files and tags the results with mode 1.
 */
package com.quadano.activity.book;

import android.os.Environment;

/**
 * Searches the external storage for DOC files; FileScanner reports them to the activity's
 * loadHandler as they are found.
 */
class DocScanRunnable implements Runnable {
	final DocPdfActivity activity;

	DocScanRunnable(DocPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FileScanner.searching = 1;
		new FileScanner().scanDirectory(Environment.getExternalStorageDirectory(), "doc", activity.loadHandler, 1);
	}
}
