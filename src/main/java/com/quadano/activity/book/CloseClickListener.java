/*
 * Closes the DocPdfActivity it was built for when the view it is attached to is clicked.
 */
package com.quadano.activity.book;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final DocPdfActivity activity;

	CloseClickListener(DocPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
