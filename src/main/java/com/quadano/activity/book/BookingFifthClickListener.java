/*
 * Hands each click on its view to the fragment's onCaseDataClick, passing the clicked view along.
 */
package com.quadano.activity.book;

import android.view.View;

class BookingFifthClickListener implements View.OnClickListener {
    final BookingIndexFragment fragment;

    BookingFifthClickListener(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onCaseDataClick(view);
    }
}
