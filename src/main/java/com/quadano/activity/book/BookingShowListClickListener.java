/*
 * Leaves only the fragment's end panel visible among its five state panels and hides rowLayout.
 */
package com.quadano.activity.book;

import android.view.View;

class BookingShowListClickListener implements View.OnClickListener {
    final BookingIndexFragment fragment;

    BookingShowListClickListener(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
    	this.fragment.layoutNone.setVisibility(View.GONE);
    	this.fragment.layoutReviewing.setVisibility(View.GONE);
    	this.fragment.layoutApply.setVisibility(View.GONE);
    	this.fragment.layoutSuccess.setVisibility(View.GONE);
    	this.fragment.layoutEnd.setVisibility(View.VISIBLE);
    	// INVISIBLE, unlike GONE, keeps rowLayout's space in the layout while hiding it.
    	this.fragment.rowLayout.setVisibility(View.INVISIBLE);
    }
}
