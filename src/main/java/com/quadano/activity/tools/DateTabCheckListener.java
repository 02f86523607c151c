/*
 * Switches CalcuateDateTabActivity between its two pages when a tab radio button is checked. It
 * records currentPage, rebuilds that page's view through createTabView with an intent for
 * CalcuateDateActivity or ReckonDateActivity, and scrolls viewPager to it. Any other id changes
 * nothing.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.widget.RadioGroup;

import com.quadano.R;

class DateTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CalcuateDateTabActivity activity;
	 DateTabCheckListener(CalcuateDateTabActivity act){
		 this.activity=act;
	 }
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tools_tab_calcuate_rb:
			activity.currentPage = 0;
			activity.pageViews.set(0, activity.createTabView("A", new Intent(
					activity,CalcuateDateActivity.class)));
			activity.viewPager
					.setCurrentItem(0);
			break;

		case R.id.tools_tab_reckon_rb:
			activity.currentPage = 1;
			activity.pageViews.set(1, activity.createTabView("B", new Intent(
					activity,ReckonDateActivity.class)));
			activity.viewPager
					.setCurrentItem(1);
			break;

		default:
			break;
		}

	}

}
