/*
 * Hands each click on its view to the fragment's onQrCodeClick, passing the clicked view along.
 */
package com.quadano.activity.book;

import android.view.View;

class BookingFourthClickListener implements View.OnClickListener {
    final BookingIndexFragment fragment;

    BookingFourthClickListener(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onQrCodeClick(view);
    }
}
