/*
 * Callback that receives the dialog and its confirmed, formatted date string.
 */
package com.quadano.activity.dateDialog;

import android.app.AlertDialog;

public interface OnDialogResultListener {

	public void onResult(AlertDialog dialog, String date);
}
