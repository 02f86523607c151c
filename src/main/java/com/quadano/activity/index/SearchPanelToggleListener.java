/*
 * Shows or hides the extra search panel on tap and swaps the toggle's right-hand arrow to match.
 */
package com.quadano.activity.index;

import com.quadano.R;
import android.view.View;

class SearchPanelToggleListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchPanelToggleListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isShown also requires every ancestor to be visible, so a panel inside a hidden parent
		// takes the expand branch.
		if (this.activity.searchPanel.isShown()) {
			activity.searchPanel.setVisibility(View.GONE);
			activity.expandToggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_up, 0);
		} else {
			activity.expandToggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_down, 0);
			activity.searchPanel.setVisibility(View.VISIBLE);
		}
	}
}
