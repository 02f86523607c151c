/*
 * Keeps the tab radio group and currentTab in step with swipes on the case pager, and asks for the
 * first page of a tab each time it is selected.
 */
package com.quadano.activity.index;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.quadano.R;

class CaseListPageChangeListener implements OnPageChangeListener {
	final CaseListActivity activity;

	CaseListPageChangeListener(CaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.currentTab = 0;
			activity.tabGroup.check(R.id.case_button);
			// Every selection requests page 1 with size 10, even when the tab already holds data.
			activity.requestPage(0, 1, 10, true);
			break;
		case 1:
			activity.currentTab = 1;
			activity.tabGroup.check(R.id.court_button);
			activity.requestPage(1, 1, 10, true);
			break;
		}
	}

}
