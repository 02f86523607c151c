/*
 * When the upload button is clicked, builds and shows a confirmation dialog from the msgbox layout
 * that cannot be dismissed with the back key. Confirming runs UploadOkListener, which starts the
 * upload, and the other button only cancels. Before the dialog is shown, reflection replaces its
 * internal message handler with a DialogHandler.
 */
package com.quadano.activity.synch;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quadano.R;

import java.lang.reflect.Field;

class UploadConfirmClickListener implements View.OnClickListener{
	
	final DataSynchronize activity;
	UploadConfirmClickListener(DataSynchronize activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View subView = inflater.inflate(R.layout.msgbox, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(subView);
		TextView tv = (TextView) subView
				.findViewById(R.id.info_msgBoxTitle);
		tv.setText("确定上传？");
		builder.setCancelable(false).setPositiveButton("确认", new UploadOkListener(this))
				.setNegativeButton("取消", new UploadCancelListener(this));
		final AlertDialog dialog = builder.create();
		try {
			// 通过反射替换对话框内部的 mHandler
			Field field = dialog.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			Object obj = field.get(dialog);
			Field field1 = obj.getClass().getDeclaredField("mHandler");
			field1.setAccessible(true);
			field1.set(obj, new DialogHandler(activity, dialog));

		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.show();
	}
	
}
