/*
 * Switches tabs by hiding and showing fragments that the activity already holds, in one
 * transaction per change.
 */
package com.quadano.activity.book;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.quadano.R;

/**
 * Switches the three entrust tabs: Rclick1 serve info, Rclick2 charge, Rclick3 schedule. The
 * current fragment is hidden and the chosen one shown, so each fragment keeps its state and
 * takes over the shared submit button in onHiddenChanged.
 */
class EntrustTabListener implements RadioGroup.OnCheckedChangeListener {
	EntrustTabListener(EntrustActivity ea) {
		this.activity = ea;
	}
	final EntrustActivity activity;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment target = null;
		// Unknown ids leave target null, so nothing changes.
		switch (checkedId) {
		case R.id.Rclick1:
			target = activity.serveInfoFragment;
			break;
		case R.id.Rclick2:
			target = activity.chargeFragment;
			break;
		case R.id.Rclick3:
			target = activity.scheduleFragment;
			break;
		}
		// Checking the tab that is already shown is skipped, which also avoids hiding and showing
		// the same fragment in one transaction.
		if (target == null || target == activity.currentFragment) {
			return;
		}
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
		// currentFragment must already be set and added, because it is hidden without a check.
		transaction.hide(activity.currentFragment);
		transaction.show(target);
		transaction.commit();
		// Updated right away, although commit only schedules the transaction, which runs later.
		activity.currentFragment = target;
	}
}
