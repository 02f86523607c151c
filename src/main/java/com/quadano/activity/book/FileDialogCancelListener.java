/*
 * Keeps the item listener and the dialog, and on click only dismisses that dialog without touching
 * the file.
 */
package com.quadano.activity.book;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the file dialog: closes it.
 */
class FileDialogCancelListener implements View.OnClickListener {
	final FileItemClickListener itemListener;
	private final Dialog dialog;

	FileDialogCancelListener(FileItemClickListener itemListener, Dialog dialog) {
		this.itemListener = itemListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
