/*
 * Switches MainActivity's tab pager when a bottom tab radio button is checked. For each of the
 * five tabs it records the index in currentTab and replaces the page at that index with a fresh
 * view from getTabView, using a key from A to E. It then notifies tabAdapter and moves viewPager
 * there. BookTabClickListener later looks up the booking activity by the same key, C.
 */
package com.quadano.activity;

import android.content.Intent;
import android.widget.RadioGroup;

import com.quadano.R;
import com.quadano.activity.book.BookingIndexActivity;
import com.quadano.activity.index.CaseListActivity;
import com.quadano.activity.index.NoteListActivity;
import com.quadano.activity.more.MoreActivity;
import com.quadano.activity.tools.CalcuateToolsActivity;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than the five tabs change nothing.
		switch (checkedId) {
		case R.id.main_tab_home:
			activity.currentTab = 0;
			activity.tabViews.set(0, activity.getTabView("A", new Intent(
					activity, NoteListActivity.class)));
			// The adapter is notified after the page is replaced and before setCurrentItem, so the
			// pager picks up the new view before moving to it.
			activity.tabAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.main_tab_case:
			activity.currentTab = 1;
			activity.tabViews.set(1, activity.getTabView("B", new Intent(
					activity, CaseListActivity.class)));
			activity.tabAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(1);
			break;
		case R.id.main_tab_book:
			activity.currentTab = 2;
			activity.tabViews.set(2, activity.getTabView("C", new Intent(
					activity, BookingIndexActivity.class)));
			activity.tabAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(2);// 切换至预约
			break;
		case R.id.main_tab_tool:
			activity.currentTab = 3;
			activity.tabViews.set(3, activity.getTabView("D", new Intent(
					activity, CalcuateToolsActivity.class)));
			activity.tabAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(3);// 切换至工具
			break;
		case R.id.main_tab_more:
			activity.currentTab = 4;
			activity.tabViews.set(4, activity.getTabView("E", new Intent(
					activity, MoreActivity.class)));
			activity.tabAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(4);// 切换至更多
			break;
		}

	}

	final MainActivity activity;

	TabCheckedListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
