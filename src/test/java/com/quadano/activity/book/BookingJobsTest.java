/*
 * Runs the booking screens end to end under Robolectric against a BackendServer that is started
 * before each test and stopped after it, with its URL published in the quadano.server system
 * property. A test gets a session either by logging in through LoginActivity or by writing a token
 * straight into the "quadano" preferences. It then builds the screen's activity, taps its views
 * and asserts on fields, toasts and started intents. Activities built here are not linked to the
 * ones that started them, so each result is handed back by hand: the started intent is taken with
 * nextStarted and passed to receiveResult together with the child's result code and data.
 * Background replies are awaited with waitFor, which keeps the main looper running while it polls.
 */
package com.quadano.activity.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.MainActivity;
import com.quadano.activity.logocut.clippic.CutImageActivity;
import com.quadano.activity.more.QrCodeActivity;
import com.quadano.activity.user.LoginActivity;
import com.quadano.component.waterdroplistview.WaterDropListView;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/**
 * Booking jobs B1-B6 (tab C) against the back-end stand-in: the seeded lawyer 13800000000 has
 * eight orders (4 in progress, 3 done, 1 cancelled; income 6800.5, 300 withdrawn).
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

	/** The seeded lawyer's token (B001.token), for tests about a booking rule rather than the login. */
	static final String TOKEN = "5eed0000a1b2c3d4e5f60718293a4b5c";

	/**
	 * Started in startServer and stopped in stopServer around every test, so each test talks to
	 * its own server instance.
	 */
	BackendServer server;

	@Before
	public void startServer() {
		server = BackendServer.start(0);
		// Set after start, so the property holds this test's server URL; each following test
		// overwrites it.
		System.setProperty("quadano.server", server.url());
	}

	@After
	public void stopServer() {
		// Also runs after tests that already stopped the server themselves to check behaviour with
		// no reachable server.
		server.stop();
	}

	/**
	 * Gives background work up to 500 rounds of main-looper idling plus a 10 ms sleep, roughly 5 s
	 * plus the time the callbacks take. When time runs out it returns without failing, which is
	 * why callers assert the condition again afterwards.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One more idle after the loop, so callbacks posted in the round that made the condition
		// true have run before the caller's assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String pref(String key) {
		// Reads from the same "quadano" preference file the app uses, through the app's own
		// ApplicationUtil.
		return ApplicationUtil.getShareValue(RuntimeEnvironment.getApplication(), "quadano", key);
	}

	/** Logs in through the app's login screen (job U2). */
	static void login(String mobile) throws Exception {
		// setup() takes the activity through create, start and resume, so its views exist and
		// their click listeners are bound.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.login_name)).setText(mobile);
		((TextView) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		// The login counts as done once the token key is non-empty; its reply reaches the app
		// through the main looper that waitFor keeps running.
		waitFor(() -> pref("duowen_layerID").length() > 0);
		// Fails here, not later in the caller, when no token arrived within waitFor's time.
		assertTrue(pref("duowen_layerID").length() > 0);
	}

	/** Stores the token as LoginTask does. */
	static void storeToken(String token) {
		// This key is also the one ChangePasswordTask reads for the token it sends, so screens act
		// as logged in without a login request.
		ApplicationUtil.setShareValue(RuntimeEnvironment.getApplication(), "quadano", "duowen_layerID", token);
	}

	static boolean shown(View v) {
		// INVISIBLE and GONE both count as not shown.
		return v.getVisibility() == View.VISIBLE;
	}

	static String text(View root, int id) {
		// Throws if the id is not found under root or the view is not a TextView; Buttons and
		// EditTexts are TextViews and pass.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Intent nextStarted() {
		// Each call removes one intent from the application's queue of started activities, so
		// calls must come in the order the screens started them. Null means nothing was started,
		// as b2CertificateFromTheFileManagerAndMissingFieldsRefused asserts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// The activity is created from the given intent and resumed, but it has no caller: results
		// it sets are read with getResultCode and getResultIntent on its shadow and passed on by
		// hand.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Dialog latestDialog() {
		// Fails the test when no dialog has been shown yet.
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		return d;
	}

	/** The view showing exactly this text (a button or label the user taps), searched below root. */
	static View withText(View root, int stringId) {
		// Searches depth first in child order, checking the root before its children. The first
		// TextView (a Button counts) whose whole text equals the string resource wins, so a label
		// earlier in the tree with the same text is returned instead of a later button; null when
		// nothing matches.
		String wanted = root.getResources().getString(stringId);
		// contentEquals compares the characters of any CharSequence, so styled text on the view
		// still matches the plain resource string.
		if (root instanceof TextView && wanted.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), stringId);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	static View content(Activity a) {
		// The decor view tops the whole window, so a search from it covers every view of the
		// activity, including the title bar.
		return a.getWindow().getDecorView();
	}

	/** Row i of a list whose adapter may be wrapped with header and footer rows. */
	static View row(ListView list, int i) {
		// A list with header or footer views reports them as rows of its HeaderViewListAdapter.
		// Unwrapping makes i count data rows only: with one header, row(list, 0) is the first data
		// row, while list.getAdapter().getView(0, ...) would be the header.
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// Passing null as convertView asks the adapter for a fresh row; its click listeners work,
		// but it is not the view attached to the list.
		return adapter.getView(i, null, list);
	}

	/** Opens an order as the order list does (OrderItemClickListener: extra orderId). */
	static <T extends Activity> T openOrder(Class<T> cls, String orderId) {
		// Only the orderId extra is set; the activity class alone decides how the order is loaded.
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orderId", orderId));
	}

	/** Picks a date in the picker a DatePickerLauncher opens (month 1-12). */
	static void pickDate(FragmentActivity a, View dateButton, int year, int month, int day) {
		// The button opens the picker as a DialogFragment; the idle lets the fragment transaction
		// commit, so the tag lookup finds it.
		dateButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("datePicker");
		DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
		// DatePickerDialog counts months from 0, hence month - 1: month 3 is passed as 2.
		dialog.updateDate(year, month - 1, day);
		// The positive button hands the date to the launcher's listener; the idle after it runs
		// whatever the listener posted, so the button text is set when pickDate returns.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Throws ClassCastException when the latest dialog is not an AlertDialog. It does not idle the
	 * looper, so callers use waitFor for whatever the confirmation starts.
	 */
	static void confirmLatestAlert() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** A small real image file (PNG or JPEG by the name). */
	static File image(File file) throws Exception {
		// Parent folders are created first; the bitmap is 40 by 30 pixels of one colour, enough
		// for code that decodes the file.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG only when the name ends with ".png" (case-sensitive); any other name, .jpg
			// included, is written as JPEG at quality 90.
			bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	static View popupView() {
		// Throws a NullPointerException when no popup window has been shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/**
	 * The send screen's upload loop (UploadLoopRunnable) sleeps 10 s after starting an upload
	 * before it looks at the result: interrupting the sleep makes it look now.
	 */
	static void wakeUploadLoop() {
		// Scans every live thread's stack and interrupts a thread whenever one of its frames
		// belongs to UploadLoopRunnable, whatever the thread is doing at that moment; with no such
		// thread, nothing happens.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().equals(UploadLoopRunnable.class.getName())) {
					t.interrupt();
				}
			}
		}
	}

	/**
	 * Set only by bookingTab; b2ApplyWithLogoAndCertificateThenStatusIsReviewing pauses and
	 * resumes it so the booking home reloads.
	 */
	ActivityController<MainActivity> main;

	/** Opens tab C of the main screen and waits for its first order-list load. */
	BookingIndexFragment bookingTab() throws Exception {
		// setup() resumes MainActivity before the tab is clicked.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.main_tab_book).performClick();
		// After the click, the tab's hosted activity is looked up under "C" in MainActivity's
		// activityManager; its indexFragment holds the panels, lists and counters the tests read.
		BookingIndexFragment f = ((BookingIndexActivity) main.get().activityManager.getActivity("C")).indexFragment;
		waitFor(() -> !shown(f.layoutSuccess) && f.totalCount == 0);
		return f;
	}

	// ---------------------------------------------------------------- B1

	@Test
	public void b1OrderListShowsTheSeededOrdersOnceOrdersAreStarted() throws Exception {
		// The login stores this lawyer's token, the same one as TOKEN, which is why the status key
		// below can be built from TOKEN.
		login("13800000000");
		BookingIndexFragment f = bookingTab();
		// Approved and open for orders (orderFlag 1), not started yet on this phone: the apply panel.
		assertTrue(shown(f.layoutApply));
		// The apply button starts orders on this phone and reloads the list; the wait ends when
		// the success panel shows and all eight orders are in.
		f.rootView.findViewById(R.id.btn_booking_apply).performClick();
		waitFor(() -> shown(f.layoutSuccess) && f.orderList.size() == 8);
		// The flag is stored per token, under the token followed by _bookStaus.
		assertEquals("1", pref(TOKEN + "_bookStaus"));
		assertEquals(8, f.orderList.size());
		// The three status counters add up to the list size: 1 cancelled + 4 in progress + 3 done
		// = 8. The fourth shows the income with its unit.
		assertEquals("已取消:1", f.countText1.getText().toString());
		assertEquals("进行中:4", f.countText2.getText().toString());
		assertEquals("已完成:3", f.countText3.getText().toString());
		assertEquals("收费:6800.5元", f.countText4.getText().toString());
		// Newest first: the entrust order E3001 (2 hours old), then P1001.
		View row = f.loadListView.getAdapter().getView(0, null, f.loadListView);
		assertEquals("订单号:E3001", text(row, R.id.textv_dingdanhao));
		assertEquals("进行中", text(row, R.id.textv_shijian));
		assertEquals("郑敏,北京安和医药有限公司", text(row, R.id.textv_feiyong));
		assertEquals("商事纠纷", text(row, R.id.textv_state));
		// The intent from the success panel's button is consumed first, so the next call to
		// nextStarted returns the row's intent.
		f.rootView.findViewById(R.id.btn_booking_success).performClick();
		assertEquals(QrCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The row's ll_anniu opens the screen that matches the order's type: an entrust order goes
		// to EntrustActivity, with the orderId extra.
		row.findViewById(R.id.ll_anniu).performClick();
		Intent detail = nextStarted();
		assertEquals(EntrustActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("E3001", detail.getStringExtra("orderId"));
	}

	@Test
	public void b1WithoutTokenShowsTheNonePanelAndApplyLeadsToLogin() throws Exception {
		// No token is stored, so the tab shows the none panel and no list.
		BookingIndexFragment f = bookingTab();
		assertTrue(shown(f.layoutNone));
		f.rootView.findViewById(R.id.btn_booking).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void b1RefusedListShowsTheErrorPanel() throws Exception {
		// The server does not know this token, so the list request is refused, the error panel
		// shows and orderList stays empty.
		storeToken("no-such-token");
		BookingIndexFragment f = bookingTab();
		assertTrue(shown(f.layoutEnd));
		assertEquals(0, f.orderList.size());
	}

	// ---------------------------------------------------------------- B2

	@Test
	public void b2ApplyWithLogoAndCertificateThenStatusIsReviewing() throws Exception {
		// A seeded lawyer who has not applied yet, hence the none panel on the booking home.
		storeToken("5eed0002c3d4e5f60718293a4b5c6d7e");
		BookingIndexFragment home = bookingTab();
		assertTrue(shown(home.layoutNone));
		home.rootView.findViewById(R.id.btn_booking).performClick();
		// The form is built from the very intent the apply button started.
		BookingYenZengIndexActivity form = start(BookingYenZengIndexActivity.class, nextStarted());
		// Phone and name are filled from the profile loaded in the background; the wait ends once
		// the phone field has text.
		waitFor(() -> form.phoneEdit.length() > 0);
		assertEquals("13800000002", form.phoneEdit.getText().toString());
		assertEquals("王磊", form.nameEdit.getText().toString());

		// Logo: picked from the gallery and cut.
		form.logoView.performClick();
		// buttonNoSupportArea starts CutImageActivity; the cut screen itself then starts the
		// gallery, after a delay that the 50 ms idle covers.
		popupView().findViewById(R.id.buttonNoSupportArea).performClick();
		Intent cutIntent = nextStarted();
		CutImageActivity cut = start(CutImageActivity.class, cutIntent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Intent gallery = nextStarted();
		// The gallery's answer is a file URI to a freshly written PNG.
		shadowOf(cut).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(image(new File(Environment.getExternalStorageDirectory(), "DCIM/me.png")))));
		cut.findViewById(R.id.cut_clip).performClick();
		// cut_clip ends the cut screen with result code 10305. The form receives that code by hand
		// along with the cut's result intent, and logoPath must then name an existing file.
		assertEquals(10305, shadowOf(cut).getResultCode());
		shadowOf(form).receiveResult(cutIntent, 10305, shadowOf(cut).getResultIntent());
		assertTrue(new File(form.logoPath).isFile());

		// Certificate: a photo from the gallery.
		withText(content(form), R.string.book_choose).performClick();
		// photogallary_btn starts an ACTION_PICK; the chosen file's name becomes the certificate
		// button's text.
		popupView().findViewById(R.id.photogallary_btn).performClick();
		Intent photos = nextStarted();
		assertEquals(Intent.ACTION_PICK, photos.getAction());
		File cert = image(new File(Environment.getExternalStorageDirectory(), "DCIM/licence.jpg"));
		shadowOf(form).receiveResult(photos, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cert)));
		assertEquals("licence.jpg", form.certButton.getText().toString());

		// Address: province, city, street. A picked city asks for the street at once; back at the
		// provinces, a municipality lists its districts as its cities.
		form.findViewById(R.id.lybi_addr_of_lshi).performClick();
		Intent addressIntent = nextStarted();
		AddressActivity address = start(AddressActivity.class, addressIntent);
		ListView places = (ListView) address.findViewById(R.id.list_view);
		// Province row 10, then city row 0. Picking a city shows search_edit for the street at
		// once.
		places.performItemClick(row(places, 10), 10, 10);
		assertEquals("江苏", address.province);
		places.performItemClick(row(places, 0), 0, 0);
		assertEquals("南京市", address.city);
		assertTrue(shown(address.findViewById(R.id.search_edit)));
		// Two back presses return from the street entry to the province list.
		address.findViewById(R.id.back_button).performClick();
		address.findViewById(R.id.back_button).performClick();
		// Province row 0 is a municipality, whose districts fill the city list; row 2 of that list
		// is picked.
		places.performItemClick(row(places, 0), 0, 0);
		assertEquals("朝阳区", text(row(places, 2), R.id.textView_value));
		places.performItemClick(row(places, 2), 2, 2);
		((TextView) address.findViewById(R.id.search_edit)).setText("建国路88号");
		address.findViewById(R.id.confirm_button).performClick();
		shadowOf(form).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
		// The shown address is province, district and street joined with no separators.
		assertEquals("北京朝阳区建国路88号", form.addressView.getText().toString());

		form.firmEdit.setText("南山律师事务所");
		form.wechatEdit.setText("wanglei_law");
		form.introEdit.setText("擅长知识产权与公司法务。");
		// Month 7 reaches the picker as 6.
		pickDate(form, form.startDateButton, 2015, 7, 1);
		withText(content(form), R.string.book_submit_application).performClick();
		// The form closes itself after a successful submission.
		waitFor(() -> form.isFinishing());
		assertTrue(form.isFinishing());
		assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

		// Back on the booking home: under review.
		main.pause().resume();
		waitFor(() -> shown(home.layoutReviewing));
		assertTrue(shown(home.layoutReviewing));
		assertEquals("您的资料正在审核中，请耐心等待。", home.tipText.getText().toString());
		// The form opened again shows what was sent, with the stored certificate.
		BookingYenZengIndexActivity again = start(BookingYenZengIndexActivity.class, new Intent());
		waitFor(() -> again.firmEdit.length() > 0);
		assertEquals("南山律师事务所", again.firmEdit.getText().toString());
		assertEquals("2015-07-01", again.startDateButton.getText().toString());
		assertEquals("修改证书", again.certButton.getText().toString());
		assertEquals("1", again.providerId);
		assertEquals("103", again.cityId);
	}

	@Test
	public void b2CertificateFromTheFileManagerAndMissingFieldsRefused() throws Exception {
		// The same lawyer as in the previous test, who has not applied yet.
		storeToken("5eed0002c3d4e5f60718293a4b5c6d7e");
		BookingYenZengIndexActivity form = start(BookingYenZengIndexActivity.class, new Intent());
		// Before the profile has loaded the button shows its layout label, and a tap on it opens nothing.
		form.certButton.performClick();
		assertEquals(null, nextStarted());
		waitFor(() -> form.phoneEdit.length() > 0);
		// The terms start agreed; a tap withdraws the consent, which refuses the application.
		View agree = form.findViewById(R.id.agreement_selected_icon);
		// The check box's state is read from the drawable resource its background was created
		// from.
		assertEquals(R.drawable.check_box_checked, shadowOf(agree.getBackground()).getCreatedFromResId());
		agree.performClick();
		assertEquals(R.drawable.check_box_unchecked, shadowOf(agree.getBackground()).getCreatedFromResId());
		// With consent withdrawn, the submission is refused locally with a toast.
		withText(content(form), R.string.book_submit_application).performClick();
		assertEquals("要先同意服务条款才能提交申请", ShadowToast.getTextOfLatestToast());
		// A second tap gives consent again, so the later refusal is about the empty fields.
		agree.performClick();
		withText(content(form), R.string.book_choose).performClick();
		// filemanager_btn opens SelectFileManagerActivity, whose result is handed back to the
		// form.
		popupView().findViewById(R.id.filemanager_btn).performClick();
		Intent browse = nextStarted();
		SelectFileManagerActivity files = start(SelectFileManagerActivity.class, browse);
		// The image is written before the folder is loaded so that the listing can include it; the
		// test expects it as row 0.
		image(new File(Environment.getExternalStorageDirectory(), "Download/执业证.jpg"));
		// The root list offers only /sdcard, which the test card is not: open its folder as a tap
		// on a folder row does.
		files.loadDirectory(new File(Environment.getExternalStorageDirectory(), "Download").getPath());
		ListView list = (ListView) files.findViewById(R.id.file_manager_list);
		// Tapping a file row ends the file manager with a result carrying that file, whose name
		// the form then shows.
		list.performItemClick(row(list, 0), 0, 0);
		shadowOf(form).receiveResult(browse, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
		assertEquals("执业证.jpg", form.certButton.getText().toString());
		// The form names the first empty field and sends nothing.
		withText(content(form), R.string.book_submit_application).performClick();
		assertEquals("地址不能为空!", ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------- B3

	@Test
	public void b3PhoneOrderDetailShowsTheOrderCountdownAndCalls() throws Exception {
		storeToken(TOKEN);
		PhoneBookingDeatailActivity a = openOrder(PhoneBookingDeatailActivity.class, "P1001");
		// Waits until the detail load has filled the order name.
		waitFor(() -> a.orderNameView.length() > 0);
		assertEquals("北京远航科技有限公司", a.orderNameView.getText().toString());
		// The views are used by their field names, whatever they show: orderNoView holds the
		// client's name, sendTypeView the status, noteView the case type and feeView the
		// countdown.
		assertEquals("王芳", a.orderNoView.getText().toString());
		assertEquals("进行中", a.sendTypeView.getText().toString());
		assertEquals("劳动争议", a.noteView.getText().toString());
		// Expires 72 h after it was made, 5 h ago: 2 days 18 h 59 min left (or 19 h 0 min).
		assertTrue(a.feeView.getText().toString(), a.feeView.getText().toString().matches("2天1[89]小时\\d+分"));
		// In progress: the call page is shown, with both calls.
		assertEquals(R.id.Rclick2, a.tabGroup.getCheckedRadioButtonId());
		assertTrue(shown(a.hetongLayout));
		assertEquals(2, a.callRecordListView.getAdapter().getCount());
		assertEquals("咨询劳动合同解除的经济补偿", text(row(a.callRecordListView, 0), R.id.callContentText));
		// A call time in another form is shown as it came.
		assertEquals("昨天下午", PhoneBookingDeatailActivity.formatCallTime("昨天下午"));
		// book_call starts ACTION_DIAL, which opens the dialer with the number rather than placing
		// the call.
		withText(content(a), R.string.book_call).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13911110001", dial.getDataString());
		// A cancelled order shows why, and offers the complaint / service contact.
		PhoneBookingDeatailActivity cancelled = openOrder(PhoneBookingDeatailActivity.class, "P1003");
		waitFor(() -> cancelled.orderNameView.length() > 0);
		assertEquals("已取消", cancelled.sendTypeView.getText().toString());
		assertEquals("通话失败", cancelled.sendNoteView.getText().toString());
		assertTrue(shown(cancelled.actionButton));
		cancelled.actionButton.performClick();
		// actionButton opens ToushuActivity, which loads the service contact's phone, name and
		// remark from the server.
		ToushuActivity service = start(ToushuActivity.class, nextStarted());
		waitFor(() -> service.phoneText.length() > 0);
		assertEquals("13800001111", service.phoneText.getText().toString());
		assertEquals("客服小周", service.subtitleText.getText().toString());
		assertEquals("helpdesk01", service.remarkText.getText().toString());
	}

	@Test
	public void b3OrderOfAnotherLawyerIsRefusedWithTheServerMessage() throws Exception {
		storeToken(TOKEN);
		// P9001 belongs to another lawyer; the server's refusal message is toasted as it came.
		PhoneBookingDeatailActivity a = openOrder(PhoneBookingDeatailActivity.class, "P9001");
		waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
		// An empty string shows that nothing from the refused reply was written.
		assertEquals("", a.orderNameView.getText().toString());
	}

	// ---------------------------------------------------------------- B4

	@Test
	public void b4SendAFileThenSeeAndOpenItInTheContractOrder() throws Exception {
		storeToken(TOKEN);
		// Contract order H2001 starts with one file record, from the client.
		HeTongBookingDeatailActivity order = openOrder(HeTongBookingDeatailActivity.class, "H2001");
		waitFor(() -> order.fileRecords.size() > 0);
		assertEquals("北京蓝图设计有限公司", order.orderNameView.getText().toString());
		assertEquals(1, order.fileRecords.size());
		assertEquals("周婷", text(row(order.recordListView, 0), R.id.fadu_file_directname));

		withText(content(order), R.string.book_send_contract).performClick();
		Intent sendIntent = nextStarted();
		SendHeTong1Activity send = start(SendHeTong1Activity.class, sendIntent);
		send.findViewById(R.id.select_file).performClick();
		// select_file shows the picker choices in the send screen's loadingDialog, so the search
		// runs in that dialog's own window.
		withText(send.loadingDialog.getWindow().getDecorView(), R.string.book_pick_doc).performClick();
		// A Word file on the card, found by the DOC picker.
		File doc = new File(Environment.getExternalStorageDirectory(), "docs/付款条款意见.doc");
		doc.getParentFile().mkdirs();
		Files.write(doc.toPath(), "审查意见：付款期限改为30天".getBytes(StandardCharsets.UTF_8));
		Intent pick = nextStarted();
		DocPdfActivity picker = start(DocPdfActivity.class, pick);
		waitFor(() -> picker.docFiles.size() > 0);
		ListView docs = (ListView) picker.findViewById(R.id.docListView);
		// Tapping a document ends the picker with result code 30011, which is handed to the send
		// screen by hand together with its result intent.
		docs.performItemClick(row(docs, 0), 0, 0);
		assertEquals(30011, shadowOf(picker).getResultCode());
		shadowOf(send).receiveResult(pick, 30011, shadowOf(picker).getResultIntent());
		assertEquals(1, send.attachments.size());

		((TextView) send.findViewById(R.id.remark)).setText("请查收修改意见");
		// send_btn uploads each attachment; flag "1" on an attachment marks a finished upload,
		// after which the woken loop sends the order and closes the screen.
		send.findViewById(R.id.send_btn).performClick();
		waitFor(() -> "1".equals(send.attachments.get(0).get("flag")));
		// The upload loop checks every 10 s whether the upload has ended: wake it.
		wakeUploadLoop();
		waitFor(() -> send.isFinishing());
		assertTrue(send.isFinishing());

		// The order screen reloads on this result even though it is RESULT_CANCELED with no data;
		// the list then holds two records.
		shadowOf(order).receiveResult(sendIntent, Activity.RESULT_CANCELED, null);
		waitFor(() -> order.fileRecords.size() == 2);
		// The lawyer's own record comes second, after the client's, with the file name and remark
		// as sent.
		View mine = row(order.recordListView, 1);
		assertEquals("我", text(mine, R.id.fadu_file_directname));
		assertEquals("付款条款意见.doc", text(mine, R.id.fadu_filename));
		assertEquals("请查收修改意见", text(mine, R.id.fadu_file_text));
		// Opening it views the local copy that was sent.
		mine.findViewById(R.id.fadu_file_text_layout).performClick();
		latestDialog().findViewById(R.id.fadu_file_open).performClick();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/msword", view.getType());
		assertEquals(doc.getAbsolutePath(), view.getData().getPath());
	}

	@Test
	public void b4OpeningTheClientsFileDownloadsItFirst() throws Exception {
		storeToken(TOKEN);
		HeTongBookingDeatailActivity order = openOrder(HeTongBookingDeatailActivity.class, "H2001");
		waitFor(() -> order.fileRecords.size() > 0);
		// This time the client's record is opened, whose file exists only on the server.
		row(order.recordListView, 0).findViewById(R.id.fadu_file_text_layout).performClick();
		latestDialog().findViewById(R.id.fadu_file_open).performClick();
		// The download stores the local path in the preferences under the file's server path, so
		// the test waits on that key.
		waitFor(() -> pref("/upload/21/seed-contract.pdf").length() > 0);
		File local = new File(pref("/upload/21/seed-contract.pdf"));
		// The file is saved under the order ID and the record ID, keeping the .pdf extension; its
		// content starts with the PDF header.
		assertTrue(local.getPath().endsWith("/file/H2001/FR1.pdf"));
		assertTrue(new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8).startsWith("%PDF"));
		// The viewer is started only after the download, with the local file.
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(local.getAbsolutePath(), view.getData().getPath());
	}

	@Test
	public void b4PullingTheFileListDownReloadsTheOrder() throws Exception {
		storeToken(TOKEN);
		HeTongBookingDeatailActivity order = openOrder(HeTongBookingDeatailActivity.class, "H2001");
		waitFor(() -> order.fileRecords.size() > 0);
		// Meanwhile a remark reaches the order from elsewhere (the app on another phone).
		String sent = new HttpPoster().post(server.url() + "/B/android", "{\"actionCode\":\"B206\",\"token\":\"" + TOKEN
				+ "\",\"orderId\":\"H2001\",\"fileList\":[{\"fileContent\":\"合同已收到\",\"fileDirect\":1}]}");
		assertTrue(sent, sent.contains("\"success\":true"));
		WaterDropListView list = order.recordListView;
		// A 300-pixel downward drag in three steps, 50 ms apart, starting near the top of the
		// list, is the pull gesture WaterDropListView turns into a reload; all four events share
		// the down time t.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 110, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 310, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 310, 0));
		// The reload brings the new remark in as row 1.
		waitFor(() -> order.fileRecords.size() == 2);
		assertEquals("合同已收到", text(row(list, 1), R.id.fadu_file_text));
	}

	@Test
	public void b4AContractOrderOpenedOfflineStillSwitchesItsTabs() throws Exception {
		storeToken(TOKEN);
		// Stopped before the order opens, so the detail request fails.
		server.stop();
		HeTongBookingDeatailActivity order = openOrder(HeTongBookingDeatailActivity.class, "H2001");
		// LoadingDialog's static dialog is hidden once the failed load has ended.
		waitFor(() -> !LoadingDialog.loadingDialog.isShowing());
		order.findViewById(R.id.Rclick2).performClick();
		// The tab switch works with no loaded order: hetongLayout turns visible.
		assertEquals(View.VISIBLE, order.hetongLayout.getVisibility());
	}

	@Test
	public void b4NothingToSendOrAFailedUploadSendsNothing() throws Exception {
		storeToken(TOKEN);
		// Built directly with the type and orderId extras, not from the order screen.
		SendHeTong1Activity send = start(SendHeTong1Activity.class, new Intent().putExtra("type", "2").putExtra("orderId", "H2001"));
		// With no file, image or remark, the send is refused with a toast.
		send.findViewById(R.id.send_btn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请先选择文件或图片或说明审核要求!", ShadowToast.getTextOfLatestToast());

		// An empty file: the server refuses it, the row is marked and the order is not sent.
		File empty = new File(Environment.getExternalStorageDirectory(), "docs/空白.doc");
		empty.getParentFile().mkdirs();
		// A zero-length file on the card.
		empty.createNewFile();
		send.findViewById(R.id.select_file).performClick();
		withText(send.loadingDialog.getWindow().getDecorView(), R.string.book_pick_doc).performClick();
		// The intent consumed here is the picker that the tap started; its result is passed with
		// code 30011 and the file's name, path and size 0 as extras, without running
		// DocPdfActivity.
		shadowOf(send).receiveResult(nextStarted(), 30011, new Intent().putExtra("fileName", empty.getName())
				.putExtra("filePath", empty.getPath()).putExtra("fileSize", 0L));
		send.findViewById(R.id.send_btn).performClick();
		// Flag "2" marks the refused upload, and the toast carries the server's reason.
		waitFor(() -> "2".equals(send.attachments.get(0).get("flag")));
		assertEquals("上传空白.doc不成功!没有文件数据", ShadowToast.getTextOfLatestToast());
		// Once woken, the loop sees the failed upload, asks for a retry and leaves the screen
		// open, with the row marked as failed.
		wakeUploadLoop();
		waitFor(() -> "请重新点击上传!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("请重新点击上传!", ShadowToast.getTextOfLatestToast());
		ListView files = (ListView) send.findViewById(R.id.file_list);
		assertEquals("上传失败", text(row(files, 0), R.id.file_msg));
		assertTrue(!send.isFinishing());
	}

	// ---------------------------------------------------------------- B5

	@Test
	public void b5EntrustAcceptAddContactAddStageAndComplete() throws Exception {
		storeToken(TOKEN);
		EntrustActivity e = openOrder(EntrustActivity.class, "E3001");
		// The wait ends once the serve info fragment exists and has its view.
		waitFor(() -> e.serveInfoFragment != null && e.serveInfoFragment.getView() != null);
		EntrustServeInfoFragment info = e.serveInfoFragment;
		View infoView = info.getView();
		// Not accepted yet: only the accept / deny panel, no tabs.
		assertTrue(shown(infoView.findViewById(R.id.layoutRatify)));
		assertTrue(!shown(e.findViewById(R.id.radioGroup)));
		// Here btComplete accepts the order; the alert must be confirmed, after which llRatify and
		// the tab group show.
		infoView.findViewById(R.id.btComplete).performClick();
		confirmLatestAlert();
		waitFor(() -> shown(infoView.findViewById(R.id.llRatify)));
		assertTrue(shown(e.findViewById(R.id.radioGroup)));
		assertEquals("代理买卖合同纠纷一审诉讼", text(infoView, R.id.etContent));

		// A contact of the client, from the contact form.
		infoView.findViewById(R.id.btnAddThird).performClick();
		Intent addContact = nextStarted();
		AddContactActivity form = start(AddContactActivity.class, addContact);
		((TextView) form.findViewById(R.id.contact_person_name)).setText("何静");
		((TextView) form.findViewById(R.id.contact_person_phone)).setText("13911112222");
		form.findViewById(R.id.add_contact_right).performClick();
		shadowOf(e).receiveResult(addContact, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		// The wait asks for a contact ID as well as one record, which the test takes as a sign
		// that the server answered the save.
		waitFor(() -> info.contactRecords.size() == 1 && info.contactRecords.get(0).getContactId() != null);
		assertEquals("何静", info.contactRecords.get(0).getName());
		assertEquals("13911112222", info.contactRecords.get(0).getTel());

		// A stage on the schedule tab.
		e.findViewById(R.id.Rclick3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		EntrustScheduleFragment schedule = e.scheduleFragment;
		assertTrue(schedule.isVisible());
		schedule.getView().findViewById(R.id.llAddStage).performClick();
		Intent addStage = nextStarted();
		EntrustAddStageActivity stage = start(EntrustAddStageActivity.class, addStage);
		// Month 3 reaches the picker as 2, and the button then shows the zero-padded date.
		pickDate(stage, stage.dateButton, 2024, 3, 5);
		assertEquals("2024-03-05", stage.dateButton.getText().toString());
		((TextView) stage.findViewById(R.id.entru_stage_name_et)).setText("立案");
		((TextView) stage.findViewById(R.id.entru_stage_detail_et)).setText("已向法院递交起诉状");
		stage.findViewById(R.id.save_btn).performClick();
		shadowOf(e).receiveResult(addStage, Activity.RESULT_OK, shadowOf(stage).getResultIntent());
		// As with contacts, a non-null noteId is taken as a sign that the server stored the stage.
		waitFor(() -> schedule.stageRecords.size() == 1 && schedule.stageRecords.get(0).getNoteId() != null);
		assertEquals("立案", schedule.stageRecords.get(0).getTitle());
		assertEquals("2024-03-05", schedule.stageRecords.get(0).getNoteDate());
		ListView stages = (ListView) schedule.getView().findViewById(R.id.lvStageList);
		assertEquals(1, stages.getAdapter().getCount());

		// Complete the order.
		schedule.completeCheckBox.performClick();
		confirmLatestAlert();
		waitFor(() -> "恭喜，订单完成！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("恭喜，订单完成！", ShadowToast.getTextOfLatestToast());
		assertTrue(!schedule.completeCheckBox.isEnabled());
		// Opened again, the order is finished and read-only.
		EntrustActivity again = openOrder(EntrustActivity.class, "E3001");
		waitFor(() -> again.serveInfoFragment != null && again.serveInfoFragment.getView() != null);
		// Reopened, the order reports status 2 and the matter field is disabled.
		assertEquals(2, again.serveInfoFragment.orderResponse.getStatus());
		assertTrue(!again.serveInfoFragment.getView().findViewById(R.id.etContent).isEnabled());
	}

	@Test
	public void b5DecliningCancelsTheOrder() throws Exception {
		storeToken(TOKEN);
		EntrustActivity e = openOrder(EntrustActivity.class, "E3001");
		waitFor(() -> e.serveInfoFragment != null && e.serveInfoFragment.getView() != null);
		View infoView = e.serveInfoFragment.getView();
		// btCancel declines after confirmation; both buttons then hide and the hint says the order
		// is cancelled.
		infoView.findViewById(R.id.btCancel).performClick();
		confirmLatestAlert();
		waitFor(() -> !shown(infoView.findViewById(R.id.btCancel)));
		assertEquals("订单已取消！", text(infoView, R.id.tvHint));
		assertTrue(!shown(infoView.findViewById(R.id.btComplete)));
		EntrustActivity again = openOrder(EntrustActivity.class, "E3001");
		waitFor(() -> again.serveInfoFragment != null && again.serveInfoFragment.getView() != null);
		// Reopened, the declined order reports status 3.
		assertEquals(3, again.serveInfoFragment.orderResponse.getStatus());
	}

	@Test
	public void b5ContactRefusedByTheServerIsNotAdded() throws Exception {
		storeToken(TOKEN);
		EntrustActivity e = openOrder(EntrustActivity.class, "E3002");
		waitFor(() -> e.serveInfoFragment != null && e.serveInfoFragment.getView() != null);
		EntrustServeInfoFragment info = e.serveInfoFragment;
		// E3002 is already accepted and has one contact.
		assertEquals(1, info.contactRecords.size());
		info.getView().findViewById(R.id.btnAddThird).performClick();
		Intent addContact = nextStarted();
		AddContactActivity form = start(AddContactActivity.class, addContact);
		((TextView) form.findViewById(R.id.contact_person_name)).setText("何静");
		// No phone is entered; the refusal toast names it, and the list keeps its one record.
		form.findViewById(R.id.add_contact_right).performClick();
		shadowOf(e).receiveResult(addContact, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		waitFor(() -> "请填写联络人电话".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("请填写联络人电话", ShadowToast.getTextOfLatestToast());
		assertEquals(1, info.contactRecords.size());
	}

	@Test
	public void b5SavingTheMatterKeepsTheOrdersCaseType() throws Exception {
		storeToken(TOKEN);
		EntrustActivity e = openOrder(EntrustActivity.class, "E3002");
		waitFor(() -> e.serveInfoFragment != null && e.serveInfoFragment.getView() != null);
		View infoView = e.serveInfoFragment.getView();
		// Case type "1" is the first entry of the spinner.
		assertEquals(0, ((Spinner) infoView.findViewById(R.id.spCaseType)).getSelectedItemPosition());
		((TextView) infoView.findViewById(R.id.etContent)).setText("代理劳动争议仲裁及一审诉讼");
		// btn_save belongs to the activity, not to the fragment; the success toast marks the saved
		// reply.
		e.findViewById(R.id.btn_save).performClick();
		waitFor(() -> "恭喜，保存成功！".equals(ShadowToast.getTextOfLatestToast()));
		EntrustActivity again = openOrder(EntrustActivity.class, "E3002");
		waitFor(() -> again.serveInfoFragment != null && again.serveInfoFragment.getView() != null);
		// Reloaded from the server, the matter text has changed and the case type has not.
		assertEquals("代理劳动争议仲裁及一审诉讼", again.serveInfoFragment.orderResponse.getWtzy());
		assertEquals("1", again.serveInfoFragment.orderResponse.getCaseType());
	}

	@Test
	public void b5FeesAndAgencyImagesAreSaved() throws Exception {
		storeToken(TOKEN);
		EntrustActivity e = openOrder(EntrustActivity.class, "E3002");
		// The charge fragment exists before its tab is shown; Rclick2 brings it up.
		waitFor(() -> e.chargeFragment != null && e.chargeFragment.getView() != null);
		e.findViewById(R.id.Rclick2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		EntrustChargeFragment charge = e.chargeFragment;
		View chargeView = charge.getView();
		// The saved amount is a double, hence the one decimal place in the field.
		assertEquals("8000.0", text(chargeView, R.id.edtPaymentMoney));
		((TextView) chargeView.findViewById(R.id.edtPaymentMoney)).setText("9000");
		e.findViewById(R.id.btn_save).performClick();
		waitFor(() -> "恭喜，保存成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("恭喜，保存成功！", ShadowToast.getTextOfLatestToast());

		// An image of the signed agency contract, from the gallery.
		File png = new File(Environment.getExternalStorageDirectory(), "DCIM/委托合同第2页.png");
		png.getParentFile().mkdirs();
		// The file holds just eight hand-written bytes, not a bitmap made by image().
		Files.write(png.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		chargeView.findViewById(R.id.tvPickImgFromGallery).performClick();
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// Two records: the order's existing one plus the new image, whose agencyId is set once the
		// upload is answered.
		waitFor(() -> charge.agencyRecords.size() == 2 && charge.agencyRecords.get(1).getAgencyId() != null);
		// The record's file name drops the extension.
		assertEquals("委托合同第2页", charge.agencyRecords.get(1).getFileName());
		assertEquals(2, ((ListView) chargeView.findViewById(R.id.lvImageRecords)).getAdapter().getCount());

		EntrustActivity again = openOrder(EntrustActivity.class, "E3002");
		waitFor(() -> again.chargeFragment != null && again.chargeFragment.getView() != null);
		// Reopened: 9000 saved, payment type 1 unchanged, both images kept.
		assertEquals(9000.0, again.chargeFragment.orderResponse.getPayMoney(), 0.001);
		assertEquals(1, again.chargeFragment.orderResponse.getPayType());
		assertEquals(2, again.chargeFragment.orderResponse.getServiceAgencyRecord().size());
	}

	@Test
	public void b5FeesWithAnEmptyRateAreNotSaved() throws Exception {
		storeToken(TOKEN);
		EntrustActivity e = openOrder(EntrustActivity.class, "E3002");
		waitFor(() -> e.chargeFragment != null && e.chargeFragment.getView() != null);
		e.findViewById(R.id.Rclick2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View chargeView = e.chargeFragment.getView();
		// Risk agency, with the money changed and the rate left empty.
		((Spinner) chargeView.findViewById(R.id.spPaymentType)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) chargeView.findViewById(R.id.edtPaymentMoney)).setText("9000");
		((TextView) chargeView.findViewById(R.id.edtPaymentRate)).setText("");
		e.findViewById(R.id.btn_save).performClick();
		// Asserted without waiting, so the refusal happens right in the tap, before any request.
		assertEquals("请输入正确的金额和费率！", ShadowToast.getTextOfLatestToast());
		EntrustActivity again = openOrder(EntrustActivity.class, "E3002");
		waitFor(() -> again.chargeFragment != null && again.chargeFragment.getView() != null);
		// Reopened, the money is still the earlier 8000.
		assertEquals(8000.0, again.chargeFragment.orderResponse.getPayMoney(), 0.001);
	}

	@Test
	public void b5AgencyImageNameWithDotsKeepsItsNameAndType() throws Exception {
		storeToken(TOKEN);
		EntrustActivity e = openOrder(EntrustActivity.class, "E3002");
		waitFor(() -> e.chargeFragment != null && e.chargeFragment.getView() != null);
		e.findViewById(R.id.Rclick2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		EntrustChargeFragment charge = e.chargeFragment;
		File png = image(new File(Environment.getExternalStorageDirectory(), "DCIM/委托合同.补充协议.png"));
		charge.getView().findViewById(R.id.tvPickImgFromGallery).performClick();
		shadowOf(e).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		waitFor(() -> charge.agencyRecords.size() == 2 && charge.agencyRecords.get(1).getAgencyId() != null);
		// The name keeps everything before the last dot and the type is what follows it: "a.b.png"
		// gives "a.b" and "png".
		assertEquals("委托合同.补充协议", charge.agencyRecords.get(1).getFileName());
		assertEquals("png", charge.agencyRecords.get(1).getFileType());
	}

	@Test
	public void b5SavingFeesWithTheServerUnreachableReportsAFailure() throws Exception {
		storeToken(TOKEN);
		EntrustActivity e = openOrder(EntrustActivity.class, "E3002");
		waitFor(() -> e.chargeFragment != null && e.chargeFragment.getView() != null);
		e.findViewById(R.id.Rclick2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Stopped after the fragments have loaded, so only the save fails.
		server.stop();
		e.findViewById(R.id.btn_save).performClick();
		waitFor(() -> "抱歉，保存失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("抱歉，保存失败！", ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------- B6

	@Test
	public void b6WithdrawLowersTheBalance() throws Exception {
		storeToken(TOKEN);
		MoneyActivity money = start(MoneyActivity.class, new Intent());
		// The wallet loads in the background; withdrawBalanceView is filled when the reply
		// arrives.
		waitFor(() -> money.withdrawBalanceView.length() > 0);
		// The withdrawable amount is income minus what was withdrawn: 6800.5 - 300 = 6500.5.
		// balanceView shows the 300 already withdrawn, and the list holds that one withdrawal.
		assertEquals("6500.5元", money.withdrawBalanceView.getText().toString());
		assertEquals("300.0元", money.balanceView.getText().toString());
		assertEquals(1, ((ListView) money.findViewById(R.id.myListView)).getAdapter().getCount());
		money.findViewById(R.id.money_withdraw_btn).performClick();
		Dialog dialog = latestDialog();
		((TextView) dialog.findViewById(R.id.tv1)).setText("张明");
		((TextView) dialog.findViewById(R.id.tv2)).setText("6222020000000000001");
		((TextView) dialog.findViewById(R.id.tv3)).setText("工商银行");
		((TextView) dialog.findViewById(R.id.tv4)).setText("1000");
		// tv1 to tv4 take the account holder, account number, bank and amount; dialog_clk2 submits
		// them.
		dialog.findViewById(R.id.dialog_clk2).performClick();
		// Withdrawing 1000 moves both figures: 6500.5 - 1000 = 5500.5 and 300 + 1000 = 1300. The
		// new record is listed first, under review.
		waitFor(() -> "5500.5元".equals(money.withdrawBalanceView.getText().toString()));
		assertEquals("5500.5元", money.withdrawBalanceView.getText().toString());
		assertEquals("1300.0元", money.balanceView.getText().toString());
		assertEquals(2, money.withdrawRecords.size());
		assertEquals("审核中", money.withdrawRecords.get(0).getStatusName());
	}

	@Test
	public void b6WithdrawRefusedByTheServerShowsItsMessage() throws Exception {
		storeToken(TOKEN);
		MoneyActivity money = start(MoneyActivity.class, new Intent());
		waitFor(() -> money.withdrawBalanceView.length() > 0);
		money.findViewById(R.id.money_withdraw_btn).performClick();
		Dialog dialog = latestDialog();
		((TextView) dialog.findViewById(R.id.tv1)).setText("张明");
		((TextView) dialog.findViewById(R.id.tv2)).setText("123");
		((TextView) dialog.findViewById(R.id.tv3)).setText("工商银行");
		((TextView) dialog.findViewById(R.id.tv4)).setText("1000");
		// The three-digit account number is sent, and the server refuses it with its own message;
		// the withdrawable amount stays unchanged.
		dialog.findViewById(R.id.dialog_clk2).performClick();
		waitFor(() -> "银行账号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("银行账号格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("6500.5元", money.withdrawBalanceView.getText().toString());
		// More than the balance is refused before anything is sent.
		money.findViewById(R.id.money_withdraw_btn).performClick();
		dialog = latestDialog();
		((TextView) dialog.findViewById(R.id.tv1)).setText("张明");
		((TextView) dialog.findViewById(R.id.tv2)).setText("6222020000000000001");
		((TextView) dialog.findViewById(R.id.tv3)).setText("工商银行");
		((TextView) dialog.findViewById(R.id.tv4)).setText("7000");
		// 7000 exceeds 6500.5 and is refused locally; the check comes right after the tap, and the
		// dialog stays open.
		dialog.findViewById(R.id.dialog_clk2).performClick();
		assertEquals("输入金额大于可提取的余额了，不能提现", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// So is an amount that is no number.
		((TextView) dialog.findViewById(R.id.tv4)).setText(".");
		// "." does not parse as an amount, so it gets the same prompt as a missing amount.
		dialog.findViewById(R.id.dialog_clk2).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void b6EditMatterFormOffersTheEntrustMatterTypes() throws Exception {
		// Needs no token.
		EntrustEditMatter form = start(EntrustEditMatter.class, new Intent());
		Spinner category = (Spinner) form.findViewById(R.id.spEditMatterCategory);
		assertEquals(5, category.getAdapter().getCount());
		assertEquals("合同纠纷", category.getAdapter().getItem(0));
		// btBack finishes the form.
		form.findViewById(R.id.btBack).performClick();
		assertTrue(form.isFinishing());
	}
}
