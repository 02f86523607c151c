/*
 * Holds the state of one download, tied to the DownloadService it was created with; its fields are
 * package-private.
 */
package com.quadano.component.service;

import android.app.Notification;
import android.net.Uri;

public class DownloadTask {

	final DownloadService service;

	String url;
	String path;
	boolean cancelled;

	int status;
	Uri localUri;
	Notification notification;
	int progress;

	public DownloadTask(DownloadService service) {
		this.service = service;
	}

}
