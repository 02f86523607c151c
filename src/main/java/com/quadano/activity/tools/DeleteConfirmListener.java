/*
 * Dialog button handler that, when pressed, asks the alimony activity to remove the row view and
 * model captured at construction, then closes the dialog.
 */
package com.quadano.activity.tools;

import android.content.DialogInterface;
import android.view.View;

// 抚养费删除确认
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final TrafficClaimAlimonyActivity activity;
	DeleteConfirmListener(TrafficClaimAlimonyActivity activity, View view, TrafficClaimAlimonyActivity.AlimonyView model) {
		
		this.activity = activity;
		itemView = view;
		itemModel = model;
	}

	private final View itemView;
	private final TrafficClaimAlimonyActivity.AlimonyView itemModel;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// View and model are passed together so the activity can drop the on-screen row and its
		// data entry in one call.
		activity.removeAlimonyView(itemView, itemModel);
		dialog.dismiss();
	}

}
