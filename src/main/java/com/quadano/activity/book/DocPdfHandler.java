/*
 * Moves scan results into the activity on the handler's thread, where the lists and their views
 * can be changed safely with respect to the UI.
 */
package com.quadano.activity.book;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the files found so far by FileScanner (message 40011, obj a copy of the scanner's
 * list) and refills the list of the current mode in place, newest first.
 */
class DocPdfHandler extends Handler {
	final DocPdfActivity activity;

	DocPdfHandler(DocPdfActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Other message codes and empty payloads are ignored.
		if (msg.what != 40011 || msg.obj == null) {
			return;
		}
		// msg.obj is already a copy the scanner made of its list; it is copied once more here.
		List<File> found = new ArrayList<File>((List<File>) msg.obj);
		// fileType 1 is the DOC mode; any other value refills the PDF list.
		if (activity.fileType == 1) {
			// Clearing and then adding keeps the list object itself, so anything that holds a
			// reference to it sees the new contents.
			activity.docFiles.clear();
			activity.docFiles.addAll(found);
			activity.sortFiles(activity.docFiles);
			activity.refreshDocList();
		} else {
			activity.pdfFiles.clear();
			activity.pdfFiles.addAll(found);
			activity.sortFiles(activity.pdfFiles);
			activity.refreshPdfList();
		}
	}
}
