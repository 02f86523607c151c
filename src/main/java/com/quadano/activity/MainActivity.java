/*
 * Hosts the launcher's tab screen: a ViewPager that can't be swiped, whose five pages start as
 * empty placeholder views, and a RadioGroup whose checks TabCheckedListener turns into embedded
 * activity pages. Pages are started through getTabView, which runs an activity in the shared
 * LocalActivityManager and hands its decor view back for the pager. The book and tool tabs also
 * get their own click listeners, and the home tab is checked at startup. A result from any page
 * rebuilds the checked tab.
 */
package com.quadano.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.quadano.R;
import com.quadano.component.adapter.ViewPagerAdapter;
import com.quadano.component.helper.VersionPrefs;
import com.quadano.component.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a tab host whose five pages (tags "A" to "E") are activities embedded through one
 * LocalActivityManager. TabCheckedListener builds a page when its tab is checked; the pages that
 * are not built yet are empty views.
 */
public class MainActivity extends ActivityGroup {

	public int currentTab;
	public List<View> tabViews = new ArrayList<View>();
	public PagerAdapter tabAdapter;
	public ViewPager viewPager;
	public LocalActivityManager activityManager;
	private RadioGroup tabGroup;
	private TabCheckedListener tabCheckedListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activityManager = getLocalActivityManager();
		viewPager = (ViewPager) findViewById(R.id.main_pager);
		((NoScrollViewPager) viewPager).setNoScroll(true);
		// Five placeholders are added before the adapter is set, so the pager has a page for every
		// tab before any page is built.
		for (int i = 0; i < 5; i++) {
			tabViews.add(new View(this));
		}
		tabAdapter = new ViewPagerAdapter(tabViews);
		viewPager.setAdapter(tabAdapter);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab);
		tabCheckedListener = new TabCheckedListener(this);
		tabGroup.setOnCheckedChangeListener(tabCheckedListener);
		findViewById(R.id.main_tab_book).setOnClickListener(new BookTabClickListener(this));
		findViewById(R.id.main_tab_tool).setOnClickListener(new ToolsClickListener(this));
		// Checking home after the listener is attached fires it, which builds the first page;
		// showing the dialog afterwards puts it over that page.
		tabGroup.check(R.id.main_tab_home);
		showNewVersionDialog();
	}

	public View getTabView(String tag, Intent intent) {
		// With CLEAR_TOP, starting a tag that is already running restarts that page instead of
		// reusing it, which is what lets onActivityResult rebuild a page; addFlags also changes
		// the caller's intent object.
		return activityManager.startActivity(tag, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
	}

	/**
	 * The what's-new dialog, shown until its button marks this version as seen.
	 */
	private void showNewVersionDialog() {
		VersionPrefs versionPrefs = new VersionPrefs(this);
		if (!versionPrefs.isNewVersion()) {
			return;
		}
		View view = LayoutInflater.from(this).inflate(R.layout.pop_index_first_open, null);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		view.findViewById(R.id.first_open_button).setOnClickListener(new DialogDismissListener(this, versionPrefs, dialog));
		dialog.show();
	}

	/**
	 * Pages started through getParent().startActivityForResult report here: the page that asked is
	 * built again, so it shows what changed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		tabCheckedListener.onCheckedChanged(tabGroup, tabGroup.getCheckedRadioButtonId());
	}
}
