/*
 * Refreshes the booking tab when its tab view is clicked. The view id must be main_tab_book, and
 * the activity stored under key "C" in MainActivity's activityManager is cast to
 * BookingIndexActivity.
 */
package com.quadano.activity;

import android.util.Log;
import android.view.View;

import com.quadano.R;
import com.quadano.activity.book.BookingIndexActivity;

class BookTabClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (R.id.main_tab_book == v.getId()) {
			Log.e("e", "main_tab_book");
			((BookingIndexActivity) activity.activityManager
					.getActivity("C")).refreshFragment();
		}
	}

	final MainActivity activity;

	BookTabClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
