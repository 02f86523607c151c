/*
 * Hosts BookingIndexFragment in content_layout and lets other code swap fragments in through
 * showFragment. refreshFragment reloads the index fragment's first page, and onResume also calls
 * the fragment's onResume directly. Exceptions from both calls are swallowed.
 */
package com.quadano.activity.book;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import com.quadano.R;

public class BookingIndexActivity extends FragmentActivity {

	public FragmentManager fragmentManager;
	BookingIndexFragment indexFragment;

	private void replaceFragment(Fragment fragment, boolean flag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.content_layout, fragment);
		// Passing true skips addToBackStack; showFragment always passes true, so a replaced
		// fragment cannot be restored with Back.
		if (!flag) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	public void refreshFragment() {
		try {
			indexFragment.loadFirstPage();
		} catch (Exception ex) {

		}
	}

	public void showFragment(Fragment fragment) {
		this.replaceFragment(fragment, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_main);
		fragmentManager = getSupportFragmentManager();
		indexFragment = new BookingIndexFragment();
		this.showFragment(indexFragment);
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			indexFragment.onResume();
		} catch (Exception ex) {

		}

	}
}
