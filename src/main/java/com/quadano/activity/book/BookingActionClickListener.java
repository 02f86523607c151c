/*
 * Forwards each click on its view straight to the fragment's onBookingClick, passing that same
 * view.
 */
package com.quadano.activity.book;

import android.view.View;

class BookingActionClickListener implements View.OnClickListener {
    final BookingIndexFragment fragment;

    BookingActionClickListener(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onBookingClick(view);
    }
}
