/*
 * Hands each click on its view to the fragment's onStatusClick, passing the clicked view along.
 */
package com.quadano.activity.book;

import android.view.View;

class BookingThirdClickListener implements View.OnClickListener {
    final BookingIndexFragment fragment;

    BookingThirdClickListener(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onStatusClick(view);
    }
}
