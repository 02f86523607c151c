/*
 * Long-press handler for one alimony row that opens the delete dialog for that row, but only while
 * more than one row exists.
 */
package com.quadano.activity.tools;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

	final TrafficClaimAlimonyActivity activity;
	private View itemView;
	private TrafficClaimAlimonyActivity.AlimonyView itemModel;

	public ItemLongClickListener(TrafficClaimAlimonyActivity activity, View view, TrafficClaimAlimonyActivity.AlimonyView model) {
		this.activity = activity;
		itemView = view;
		itemModel = model;
	}

	@Override
	public boolean onLongClick(View view) {

		// With a single row no dialog is shown, so this path can never empty the list; returning
		// false reports the press as not consumed.
		if (activity.alimonyViews.size() > 1) {
			activity.showDeleteDialog(itemView, itemModel);
		}

		return false;
	}

}
