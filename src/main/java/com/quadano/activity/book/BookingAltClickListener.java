/*
 * Hands each click on its view to the fragment's onYenZengClick, passing the clicked view.
 */
package com.quadano.activity.book;

import android.view.View;

class BookingAltClickListener implements View.OnClickListener{
	final BookingIndexFragment fragment;

    BookingAltClickListener(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

	public void onClick(View v) {
		fragment.onYenZengClick(v);
	}
}
