/*
 * Switches the fragment to its success panel, hides the none, reviewing, apply and end panels, and
 * then reloads the order list.
 */
package com.quadano.activity.book;

import android.view.View;

class BookingSearchClickListener implements View.OnClickListener {
    final BookingIndexFragment fragment;

    BookingSearchClickListener(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
    	this.fragment.layoutNone.setVisibility(View.GONE);
    	this.fragment.layoutReviewing.setVisibility(View.GONE);
    	this.fragment.layoutApply.setVisibility(View.GONE);
    	this.fragment.layoutSuccess.setVisibility(View.VISIBLE);
    	this.fragment.layoutEnd.setVisibility(View.GONE);
        
        // pageIndex is reset to 1 before OrderListLoadTask is built from the fragment, and the
        // task is given type 0.
        this.fragment.pageIndex = 1;
        int type = 0;
        OrderListLoadTask task = new OrderListLoadTask(this.fragment, type);
        task.execute();
    }
}
