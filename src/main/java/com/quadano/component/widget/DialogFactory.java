/*
 * Builds a title-less dialog in the MyPopDialog style with the given layout. Passing 1 lets a
 * touch outside cancel it, and any other value turns that off.
 */
package com.quadano.component.widget;

import com.quadano.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class DialogFactory {

	/**
	 * Holds the most recent dialog built; each call replaces it.
	 */
	Dialog dialog;
	
	public Dialog createDialog(Context context, int resourceId, int cancelOnTouchOutside) {
		dialog = new Dialog(context, R.style.MyPopDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(resourceId);
		if (cancelOnTouchOutside == 1) {
			dialog.setCanceledOnTouchOutside(true);
		}
		else {
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}
}
