/*
 * Hosts two child activities inside one window. Each is started through the LocalActivityManager,
 * and its decor view becomes a page of a pager whose swiping is turned off. Only the radio tabs
 * change the page, through DateTabCheckListener. currentPage, pageViews and viewPager are
 * package-visible so that listener can reach them.
 */
package com.quadano.activity.tools;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.quadano.R;
import com.quadano.component.adapter.ViewPagerAdapter;
import com.quadano.component.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Date tools: two tabs, "A" the days between two dates (CalcuateDateActivity) and "B" a date plus or
 * minus a number of days (ReckonDateActivity), each an activity embedded as a pager page.
 */
public class CalcuateDateTabActivity extends ActivityGroup {

	int currentPage;
	List<View> pageViews = new ArrayList<View>();
	ViewPager viewPager;
	private RadioGroup tabGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calcuate_date_tab);
		findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		((NoScrollViewPager) viewPager).setNoScroll(true);
		// Both pages are built before the pager lays them out. Starting a tag again with the same
		// intent returns the same window, so DateTabCheckListener puts back the same page.
		pageViews.add(createTabView("A", new Intent(this, CalcuateDateActivity.class)));
		pageViews.add(createTabView("B", new Intent(this, ReckonDateActivity.class)));
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		tabGroup.setOnCheckedChangeListener(new DateTabCheckListener(this));
		// Checking the first tab last fires the check listener only after the pager and its
		// adapter exist.
		tabGroup.check(R.id.tools_tab_calcuate_rb);
	}

	/**
	 * Starts (or brings back) the page activity registered under tag and returns its view.
	 */
	View createTabView(String tag, Intent intent) {
		// The decor view is the child window's root, and the pager adds it directly as a page.
		return getLocalActivityManager().startActivity(tag, intent).getDecorView();
	}
}
