/*
 * Opens ToushuActivity from the fragment's host activity with a "flag" extra of "1". getActivity
 * supplies both the Intent context and startActivity, so the fragment must be attached when the
 * click happens.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.view.View;

class OpenComplaintClickListener implements View.OnClickListener {
    final BookingIndexFragment fragment;

    OpenComplaintClickListener(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ToushuActivity.class);
        intent.putExtra("flag", "1");
        fragment.getActivity().startActivity(intent);
    }
}
