/*
 * Robolectric tests for the start screen. launch resolves the launcher activity through the
 * package manager, builds it with a MAIN intent and expects it to be MainActivity. One test clicks
 * all five tab buttons and checks that each embeds its page and keeps the pager and the tab views
 * in step. One checks that the what's-new dialog shows until it is dismissed and not again. One
 * feeds two push messages to UmPushIntentService and checks that each notification opens its own
 * order.
 */
package com.quadano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.RadioGroup;

import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.activity.book.BookingIndexActivity;
import com.quadano.activity.index.CaseListActivity;
import com.quadano.activity.index.NoteListActivity;
import com.quadano.activity.more.MoreActivity;
import com.quadano.activity.tools.CalcuateToolsActivity;
import com.quadano.component.helper.UmPushIntentService;
import com.quadano.component.helper.VersionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** S1: the app starts as the host starts it and MainActivity hosts the five tab pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Goes through the manifest instead of naming MainActivity, so a change to the launcher entry
	 * fails here; exactly one launcher activity is required.
	 */
	private MainActivity launch() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
		assertEquals(1, launchers.size());
		Class<?> cls = Class.forName(launchers.get(0).activityInfo.name);
		// The cast throws if the launcher activity is not MainActivity.
		return (MainActivity) Robolectric.buildActivity(cls.asSubclass(Activity.class), main).setup().get();
	}

	@Test
	public void startShowsFiveTabsAndEmbedsEachPage() throws Exception {
		MainActivity activity = launch();
		// The static data manager must be set by the time the first activity is up.
		assertNotNull(BaseApplication.dataManager);
		RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_tab);
		assertEquals(5, tabs.getChildCount());
		// tabViews holds one view per tab, matching the five radio buttons.
		assertEquals(5, activity.tabViews.size());
		// Page A is embedded at start, before any tab is clicked.
		assertTrue(activity.activityManager.getActivity("A") instanceof NoteListActivity);

		// ids, tags and pages are parallel arrays by index; clicks go case, book, tool, more and
		// home last, so every page is embedded once and the run ends back on the first tab.
		int[] ids = { R.id.main_tab_case, R.id.main_tab_book, R.id.main_tab_tool, R.id.main_tab_more, R.id.main_tab_home };
		String[] tags = { "B", "C", "D", "E", "A" };
		Class<?>[] pages = { CaseListActivity.class, BookingIndexActivity.class, CalcuateToolsActivity.class,
				MoreActivity.class, NoteListActivity.class };
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).performClick();
			// Idle so the work the click posted embeds the page before it is checked.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			assertTrue(pages[i].isInstance(activity.activityManager.getActivity(tags[i])));
			// The selected tab and the ViewPager must agree, and the pager's view at that position
			// must be the embedded page's decor view.
			assertEquals(activity.currentTab, activity.viewPager.getCurrentItem());
			assertEquals(activity.activityManager.getActivity(tags[i]).getWindow().getDecorView(),
					activity.tabViews.get(activity.currentTab));
		}
		// Ending on home leaves both at 0, which shows home is tab 0.
		assertEquals(0, activity.currentTab);
		assertEquals(0, activity.viewPager.getCurrentItem());
	}

	@Test
	public void whatsNewDialogShowsOnce() throws Exception {
		launch();
		// Found by its button rather than as the latest dialog, because launch may show other
		// dialogs too.
		android.app.Dialog dialog = whatsNewDialog();
		assertNotNull(dialog);
		// Dismissing through the button must also record the current version, so VersionPrefs no
		// longer reports a new one.
		dialog.findViewById(R.id.first_open_button).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(new VersionPrefs(RuntimeEnvironment.getApplication()).isNewVersion());
		// Clears the record of shown dialogs, so on the second launch only a freshly shown dialog
		// could be found.
		ShadowDialog.reset();
		launch();
		assertEquals(null, whatsNewDialog());
	}

	@Test
	public void eachOrderPushOpensItsOwnOrder() throws Exception {
		// Two pushes with different orderId values; each notification's content intent is later
		// matched against its own ticker text, so both must keep their own order id.
		for (String order : new String[] { "E1", "E2" }) {
			Intent push = new Intent(RuntimeEnvironment.getApplication(), UmPushIntentService.class).putExtra("body",
					"{\"title\":\"新订单\",\"text\":\"请查看\",\"extra\":{\"orderId\":\"" + order + "\"}}");
			// handleIntent runs the service's intent handling right away on the test thread, so
			// the notification exists when the next line runs.
			Robolectric.buildIntentService(UmPushIntentService.class, push).create().handleIntent();
		}
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// At least one notification must exist, or the loop below would check nothing and pass.
		assertFalse(Shadows.shadowOf(nm).getAllNotifications().isEmpty());
		for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
			Intent opens = Shadows.shadowOf(n.contentIntent).getSavedIntent();
			assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
			// The ticker ends with the order number label and the orderId of the intent the same
			// notification opens.
			assertTrue(n.tickerText.toString().endsWith("订单号" + opens.getStringExtra("orderId")));
		}
	}

	/**
	 * Returns the first dialog still showing that contains first_open_button, or null when none
	 * does.
	 */
	private static android.app.Dialog whatsNewDialog() {
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.first_open_button) != null) {
				return d;
			}
		}
		return null;
	}
}
