/*
 * Shows and hides a single app-wide loading dialog held in a static field. Because the field is
 * shared, any instance can close a dialog that another instance opened.
 */
package com.quadano.activity.book;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quadano.R;

public class LoadingDialog {

	public static Dialog loadingDialog;

	public LoadingDialog(){
	}

	/**
	 * Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView. Touches
	 * outside the dialog do not dismiss it.
	 */
	public Dialog createDialog(Context context){
		Dialog dialog = new Dialog(context, R.style.selectorDialog);
		dialog.requestWindowFeature(1);
		dialog.setContentView(R.layout.loading_dialog);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * showOrHide 0 cancels the current dialog. 1 replaces it with a new dialog bound to context.
	 * Any other value does nothing. Exceptions are swallowed.
	 */
	public void updateLoadingDialog(String message, int showOrHide, Context context){
		try {
			if(showOrHide == 0) {
				if(loadingDialog != null)
					loadingDialog.cancel();
			}else if(showOrHide == 1) {
				// The old dialog is cancelled before the new one is created, so two dialogs never
				// stay open at once.
				if(loadingDialog != null)
					loadingDialog.cancel();
				loadingDialog = createDialog(context);
				TextView msgView = (TextView)loadingDialog.findViewById(R.id.loadingHint);
				if(!"".equals(message)) {
					msgView.setText(message);
					msgView.setVisibility(0);
				}else {
					msgView.setVisibility(View.GONE);
				}
				msgView.setVisibility(View.GONE);
				loadingDialog.show();
			}
		} catch (Exception e) {
		}
	}
}
