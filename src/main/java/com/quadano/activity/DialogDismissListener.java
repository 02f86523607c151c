/*
 * Dismiss button handler for a MainActivity dialog: it calls VersionPrefs.markVersionSeen first
 * and then dismisses the dialog, so the mark is stored even though the dialog closes.
 */
package com.quadano.activity;

import android.app.AlertDialog;
import android.view.View;

import com.quadano.component.helper.VersionPrefs;

class DialogDismissListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		versionPrefs.markVersionSeen();
		dialog.dismiss();
	}

	final MainActivity activity;
	private final AlertDialog dialog;
	private final VersionPrefs versionPrefs;

	DialogDismissListener(MainActivity mainactivity, VersionPrefs versionprefs,
			AlertDialog alertdialog) {
		activity = mainactivity;
		versionPrefs = versionprefs;
		dialog = alertdialog;
	}
}
