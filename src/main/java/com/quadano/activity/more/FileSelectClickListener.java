/*
 * Starts SelectFileManagerActivity for a result. The chosen file comes back in QrCodeActivity1's
 * onActivityResult with request code 20012, which keeps it apart from the gallery pick's 20011.
 */
package com.quadano.activity.more;

import android.content.Intent;
import android.view.View;

import com.quadano.activity.book.SelectFileManagerActivity;

/**
 * Opens the file browser for the certificate image (request 20012).
 */
class FileSelectClickListener implements View.OnClickListener {
	final QrCodeActivity1 activity;

	FileSelectClickListener(QrCodeActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectFileManagerActivity.class);
		activity.startActivityForResult(intent, 20012);
	}
}
