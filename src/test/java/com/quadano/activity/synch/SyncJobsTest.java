/*
 * Drives the data-sync and cloud screens, the QR card and profile form, the case data library,
 * feedback and the information pages against a local BackendServer, whose address reaches the app
 * through a system property. Before each test both database helper singletons are reset by
 * reflection and a new server is started; after each test the server is stopped. Tests log in
 * either through LoginActivity reached from the more tab or through user.LoginActivity's token
 * login, then click through the screens and wait with await or awaitToast. List checks go through
 * rows, row and clickRow, which skip header and footer views. Several tests stop the server part
 * way through and set the field to null so the @After step skips it.
 */
package com.quadano.activity.synch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadano.R;
import com.quadano.activity.CloudServerActivity;
import com.quadano.activity.DataSynchronize;
import com.quadano.activity.InformationActivity;
import com.quadano.activity.LoginActivity;
import com.quadano.activity.MainActivity;
import com.quadano.activity.ProvinceActivity;
import com.quadano.activity.QrCodeAddressActivity;
import com.quadano.activity.QrCodeOptionActivity;
import com.quadano.activity.ShowContentActivity;
import com.quadano.activity.book.SelectFileManagerActivity;
import com.quadano.activity.logocut.clippic.CutImageActivity;
import com.quadano.activity.logocut.clippic.ShowImageActivity;
import com.quadano.activity.more.AddCaseDataAcitivty;
import com.quadano.activity.more.Case1Activity;
import com.quadano.activity.more.CaseActivity;
import com.quadano.activity.more.FeedbackActivity;
import com.quadano.activity.more.MyCaseDataActivity;
import com.quadano.activity.more.QrCodeActivity;
import com.quadano.activity.more.QrCodeActivity1;
import com.quadano.activity.more.SearchCaseDataActivity;
import com.quadano.component.helper.ServerRequestHelper;
import com.quadano.dao.sqllite.SQLiteDB;
import com.quadano.data.NoteDaoImpl;
import com.quadano.data.QuadanoDbHelper;
import com.quadano.model.Note;
import com.quadano.model.db.CaseDO;
import com.quadano.network.HttpPoster;
import com.quadano.network.ServerAddress;
import com.quadano.service.CaseService;
import com.quadano.service.LawyerService;
import com.quadano.service.sync.SyncManagerV2;
import com.quadano.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.BackendServer;

/** Y: data sync, cloud copies, QR card and profile, case data, feedback, information pages. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

	/**
	 * This is null once a test has stopped the server itself; stopServer checks for that.
	 */
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		// The app keeps one database helper per process (SQLiteDB, QuadanoDbHelper); each test
		// starts from an empty database of its own.
		for (Object[] single : new Object[][] { { SQLiteDB.class, "mInstance" }, { QuadanoDbHelper.class, "boy" } }) {
			// The static fields are looked up by name, mInstance and boy as they stand, and
			// clearing them drops the helper instance held from an earlier test.
			Field field = ((Class<?>) single[0]).getDeclaredField((String) single[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		server = BackendServer.start(0);
		// The property must be set before any screen sends a request, which is why this step runs
		// in @Before.
		System.setProperty(ServerAddress.PROPERTY, server.url());
	}

	@After
	public void stopServer() {
		// Tests that stop the server early leave this null, so it is not stopped twice.
		if (server != null) {
			server.stop();
		}
	}

	// ------------------------------------------------------------------ helpers

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (background tasks post their results there). */
	private static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	private static void awaitToast(final String text) throws Exception {
		try {
			// The toast is checked again on each round because a background task may show it only
			// after several looper passes.
			await(new Callable<Boolean>() {
				public Boolean call() {
					return text.equals(ShadowToast.getTextOfLatestToast());
				}
			});
		} catch (AssertionError e) {
			// On a timeout the plain assertEquals reports the expected and the actual toast, not
			// just "timed out".
			assertEquals(text, ShadowToast.getTextOfLatestToast());
		}
	}

	private static Intent nextStarted() {
		// Reads starts recorded on the application, which catches activities launched from tab
		// screens inside MainActivity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		assertNotNull("nothing was started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Answers the password prompt that the latest alert dialog shows. */
	private static void answerPassword(String password) {
		// The latest alert dialog must be the password prompt, since it is expected to hold the
		// editTextDialogUserInput field.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The more tab's data-sync item asks for the login; a login with that sign opens DataSynchronize. */
	private DataSynchronize openDataSync() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling after the tab click lets tab "E" be created before its data_sync view is looked
		// up.
		main.findViewById(R.id.main_tab_more).performClick();
		idle();
		main.activityManager.getActivity("E").findViewById(R.id.data_sync).performClick();
		final LoginActivity login = start(LoginActivity.class, nextStarted());
		((EditText) login.findViewById(R.id.login_name)).setText("13800000000");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		// The login talks to the server in the background, so the test waits until the login
		// screen has started its next screen.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(login).peekNextStartedActivity() != null;
			}
		});
		return start(DataSynchronize.class, shadowOf(login).getNextStartedActivity());
	}


	/** The token login (user.LoginActivity, B001) that the booking, profile and report screens need. */
	private static String tokenLogin() throws Exception {
		final com.quadano.activity.user.LoginActivity login = Robolectric
				.buildActivity(com.quadano.activity.user.LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name)).setText("13800000000");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The login counts as done once the shared value named duowen_layerID is no longer
				// empty; that value is returned as the token.
				return !"".equals(ApplicationUtil.getShareValue(login, "quadano", "duowen_layerID"));
			}
		});
		return ApplicationUtil.getShareValue(login, "quadano", "duowen_layerID");
	}

	private static int rows(ListView list) {
		// For example, 3 adapter rows with no header and one footer give 2 data rows; a list with
		// no adapter yet counts as 0.
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void awaitRows(final ListView list, final int n) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == n;
			}
		});
	}

	/** The row view of data position i, as the list shows it. */
	private static View row(ListView list, int i) {
		// Data position i is shifted past the header views to get the adapter position.
		int p = i + list.getHeaderViewsCount();
		return list.getAdapter().getView(p, null, list);
	}

	private static void clickRow(ListView list, int i) {
		int p = i + list.getHeaderViewsCount();
		// The click passes a real row view, the shifted position and the adapter's item id, so
		// listeners that read any of the three work.
		list.performItemClick(list.getAdapter().getView(p, null, list), p, list.getAdapter().getItemId(p));
	}

	private static String addCase(CaseService cases, String lawyerKey, String client) {
		// Only the lawyer key and the client name change between calls; the client name is used
		// twice, once with a fixed suffix and once on its own.
		return cases.addCase(lawyerKey, "13800000000", client + "合同纠纷", "2024-03-01", 1, 1, 2, 1, 0, client,
				"13911112222", "", "买卖合同", "");
	}

	// ------------------------------------------------------------------ Y1 data sync and cloud cases

	@Test
	public void uploadThenDeleteLocallyThenDownloadBringsTheCaseBack() throws Exception {
		DataSynchronize sync = openDataSync();
		LawyerService lawyers = new LawyerService(sync);
		String lawyerKey = lawyers.getLoginLawyerKey();
		CaseService cases = new CaseService(sync);
		String kept = addCase(cases, lawyerKey, "王芳");
		String lost = addCase(cases, lawyerKey, "赵磊");

		// The upload asks for the password before it sends anything; the same one used to log in
		// is entered.
		sync.findViewById(R.id.batch_upload_btn).performClick();
		answerPassword("123456");
		awaitToast("上传完毕");
		TextView uploaded = (TextView) sync.findViewById(R.id.textView_upload_data);
		assertTrue(uploaded.getText().toString().startsWith("最后一次上传："));

		// The case is deleted only on the phone, so the download that follows must bring it back
		// from the server.
		assertTrue(cases.deleteCase(lost, true));
		assertNull(cases.getCaseByCaseKey(lost));

		sync.findViewById(R.id.batch_download_btn).performClick();
		answerPassword("123456");
		awaitToast("下载数据成功。");
		CaseDO back = cases.getCaseByCaseKey(lost);
		assertNotNull(back);
		// The restored case keeps its main client's name, so the download rebuilds more than the
		// case key.
		assertEquals("赵磊", back.getMainClientName());
		assertNotNull(cases.getCaseByCaseKey(kept));
		assertTrue(((TextView) sync.findViewById(R.id.textView_download_data)).getText().toString()
				.startsWith("最后一次下载："));
	}

	@Test
	public void cloudCasesAreListedAndTheMarkedOneDeleted() throws Exception {
		DataSynchronize sync = openDataSync();
		String lawyerKey = new LawyerService(sync).getLoginLawyerKey();
		CaseService cases = new CaseService(sync);
		addCase(cases, lawyerKey, "王芳");
		addCase(cases, lawyerKey, "赵磊");
		sync.findViewById(R.id.batch_upload_btn).performClick();
		answerPassword("123456");
		awaitToast("上传完毕");

		// The batch delete button opens the cloud case list for the user to choose from, not a
		// direct delete.
		sync.findViewById(R.id.batch_delete_btn).performClick();
		CloudServerActivity cloud = start(CloudServerActivity.class, shadowOf(sync).getNextStartedActivity());
		ListView list = (ListView) cloud.findViewById(R.id.remind_list_view);
		awaitRows(list, 2);
		clickRow(list, 0);
		TextView delete = (TextView) cloud.findViewById(R.id.btn_del_num_tips);
		// Tapping one row marks it, and the delete label counts the marked rows.
		assertEquals("删除（1）", delete.getText().toString());
		delete.performClick();
		answerPassword("123456");
		awaitToast("删除完毕");
		// The list reloads from the server after the delete, and one case is left.
		awaitRows(list, 1);
	}

	@Test
	public void aWrongPasswordSendsNothing() throws Exception {
		DataSynchronize sync = openDataSync();
		CaseService cases = new CaseService(sync);
		addCase(cases, new LawyerService(sync).getLoginLawyerKey(), "王芳");
		sync.findViewById(R.id.batch_upload_btn).performClick();
		answerPassword("654321");
		idle();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, sync.findViewById(R.id.textView_upload_data).getVisibility());
		// The server is asked directly and holds no cases, so the wrong password stopped the
		// upload before any request was sent.
		assertEquals(0, ServerRequestHelper.fetchCouldCases(new LawyerService(sync).getLoginLawyerKey())
				.getCouldCaselist().size());
	}

	@Test
	public void anUnreachableServerIsReportedAsAFailure() throws Exception {
		DataSynchronize sync = openDataSync();
		addCase(new CaseService(sync), new LawyerService(sync).getLoginLawyerKey(), "王芳");
		server.stop();
		// Setting the field to null keeps stopServer from stopping a server that is already
		// stopped.
		server = null;
		sync.findViewById(R.id.batch_upload_btn).performClick();
		answerPassword("123456");
		awaitToast("上传失败");
		assertEquals(View.GONE, sync.findViewById(R.id.textView_upload_data).getVisibility());
		sync.findViewById(R.id.batch_download_btn).performClick();
		answerPassword("123456");
		// The download fails with its own message once the server cannot be reached.
		awaitToast("抱歉，下载数据失败，云端无反应。");
	}

	// ------------------------------------------------------------------ Y2 report sync and the cloud manager

	@Test
	public void reportSyncCountsUploadsAndTheCloudManagerDeletesThem() throws Exception {
		String token = tokenLogin();
		Note note = new Note();
		note.setRemark("约见当事人");
		note.setExecuteDate("2024-03-01 09:00");
		// The note is stored under the token, so the report sync below finds it for the logged-in
		// user.
		NoteDaoImpl notes = new NoteDaoImpl(RuntimeEnvironment.getApplication(), token);
		notes.saveNote(note);

		// The fully qualified name is needed because the simple name DataSynchronize refers to the
		// class imported from com.quadano.activity.
		com.quadano.activity.synch.DataSynchronize sync = Robolectric
				.buildActivity(com.quadano.activity.synch.DataSynchronize.class).setup().get();
		// The row with id row_download leads to the upload confirm, as the upload counts in the
		// expected toast show.
		sync.findViewById(R.id.row_download).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("上传笔记:1\n上传案件:0\n上传开庭:0");
		// The last-upload label must have been filled with a time, not end in the text "null".
		assertFalse(((TextView) sync.findViewById(R.id.tv_last_upload)).getText().toString().endsWith("null"));

		notes.deleteNote(note.getId());
		assertEquals(0, notes.queryNotes(-1, 1, 10).size());
		// The row with id row_reset leads to the download, which must bring back the note deleted
		// on the phone.
		sync.findViewById(R.id.row_reset).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("下载笔记:1 ,下载案件:0 ,下载开庭:0");
		assertEquals("约见当事人", notes.queryNotes(-1, 1, 10).get(0).getRemark());

		sync.findViewById(R.id.row_upload).performClick();
		// The row with id row_upload opens the cloud manager.
		CloundActivity cloud = start(CloundActivity.class, shadowOf(sync).getNextStartedActivity());
		cloud.findViewById(R.id.tab2).performClick();
		ListView list = (ListView) cloud.findViewById(R.id.cloud_page2_listview);
		awaitRows(list, 1);
		assertEquals("约见当事人",
				((TextView) row(list, 0).findViewById(R.id.cloud_appli_page1_list_text_tv)).getText().toString());
		// Tapping the row's line marks it for deletion, and the delete button counts the marked
		// rows.
		row(list, 0).findViewById(R.id.cloud_item_line).performClick();
		Button delete = (Button) cloud.findViewById(R.id.cloud_delete_btn2);
		assertEquals("删除(1)", delete.getText().toString());
		delete.performClick();
		awaitRows(list, 0);
		cloud.findViewById(R.id.tab1).performClick();
		// Switching tabs away and back reloads the notes, and the list must still be empty, so the
		// delete reached the server.
		cloud.findViewById(R.id.tab2).performClick();
		awaitRows(list, 0);
	}

	@Test
	public void cloudListShowsCasesAndNotesAndDeletesTheChosenCases() throws Exception {
		DataSynchronize sync = openDataSync();
		CaseService cases = new CaseService(sync);
		String lawyerKey = new LawyerService(sync).getLoginLawyerKey();
		addCase(cases, lawyerKey, "王芳");
		addCase(cases, lawyerKey, "赵磊");
		// Cases are uploaded straight through SyncManagerV2, without a password dialog.
		assertTrue(new SyncManagerV2(sync).uploadCases());

		// This list is loaded now, while the server still holds both cases, and its stale rows are
		// used again at the end.
		CloudCaseListActivity caseList = Robolectric.buildActivity(CloudCaseListActivity.class).setup().get();
		awaitRows((ListView) caseList.findViewById(R.id.remind_list_view), 2);

		CloudListActivity cloud = Robolectric.buildActivity(CloudListActivity.class).setup().get();
		ListView list = (ListView) cloud.findViewById(R.id.listCase);
		awaitRows(list, 2);
		cloud.findViewById(R.id.checkBoxDeleteAllCase).performClick();
		assertEquals("删除（2）", ((TextView) cloud.findViewById(R.id.btn_del_num_tips)).getText().toString());
		// No password is asked for on this screen; the delete is sent as soon as the button is
		// tapped.
		cloud.findViewById(R.id.btn_del_num_tips).performClick();
		awaitToast("删除完毕");
		awaitRows(list, 0);

		cloud.findViewById(R.id.radioNote).performClick();
		idle();
		assertEquals(View.VISIBLE, cloud.findViewById(R.id.containerNote).getVisibility());
		awaitRows((ListView) cloud.findViewById(R.id.listNote), 0);

		// a delete that can't reach the server is reported as failed
		server.stop();
		server = null;
		ListView older = (ListView) caseList.findViewById(R.id.remind_list_view);
		// the loading footer below the two rows chooses nothing
		older.performItemClick(older.getAdapter().getView(2, null, older), 2, 0);
		older.performItemClick(row(older, 0), 0, 0);
		// This delete asks for the password first, and with the server stopped it has to report a
		// failure.
		caseList.findViewById(R.id.btn_del_num_tips).performClick();
		answerPassword("123456");
		awaitToast("删除失败");
	}

	// ------------------------------------------------------------------ Y3 QR card and profile

	@Test
	public void qrCardShowsTheSavedFieldsAndAQrCode() throws Exception {
		QrCodeActivity card = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
		// Before any field is saved, the card shows no QR image.
		assertNull(((ImageView) card.findViewById(R.id.img_2weima)).getDrawable());
		card.findViewById(R.id.btn_name).performClick();
		Intent edit = shadowOf(card).getNextStartedActivityForResult().intent;
		// OPTION_TYPE 1 is the name field's edit type, as the button that starts it is the name
		// button.
		assertEquals(1, edit.getIntExtra("OPTION_TYPE", -1));
		QrCodeOptionActivity option = start(QrCodeOptionActivity.class, edit);
		((EditText) option.findViewById(R.id.txt_value)).setText("张明");
		option.findViewById(R.id.btn_save).performClick();
		assertTrue(option.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(option).getResultCode());
		// The result is delivered with no data, so the card must read the saved name from storage
		// and redraw its QR code.
		shadowOf(card).receiveResult(edit, Activity.RESULT_OK, null);

		assertEquals("张明", ((TextView) card.findViewById(R.id.txt_name)).getText().toString());
		assertTrue(((ImageView) card.findViewById(R.id.img_2weima)).getDrawable() instanceof BitmapDrawable);

		card.findViewById(R.id.btn_address).performClick();
		Intent where = shadowOf(card).getNextStartedActivityForResult().intent;
		QrCodeAddressActivity address = start(QrCodeAddressActivity.class, where);
		ListView areas = (ListView) address.findViewById(R.id.list_area);
		assertEquals("北京", ((TextView) row(areas, 0).findViewById(R.id.item_value)).getText().toString());
		// Positions 4, then 1, then 1 choose a province, a city and a district; each pick refills
		// the same list.
		clickRow(areas, 4);
		clickRow(areas, 1);
		// A picked city lists its own districts; a picked district asks for the street.
		assertEquals("路南区", ((TextView) row(areas, 0).findViewById(R.id.item_value)).getText().toString());
		clickRow(areas, 1);
		EditText street = (EditText) address.findViewById(R.id.txt_address);
		assertEquals(View.VISIBLE, street.getVisibility());
		street.setText("建设路1号");
		address.findViewById(R.id.btn_save).performClick();
		// The address screen's result is delivered by hand with no data, so the card rereads the
		// saved address.
		shadowOf(card).receiveResult(where, Activity.RESULT_OK, null);
		assertEquals("河北 唐山市 路北区 建设路1号", ((TextView) card.findViewById(R.id.txt_address)).getText().toString());
	}

	@Test
	public void profileSaveRoundTripWithLogoAndLicence() throws Exception {
		String token = tokenLogin();
		final QrCodeActivity1 form = Robolectric.buildActivity(QrCodeActivity1.class).setup().get();
		final EditText name = (EditText) form.findViewById(R.id.editText_name);
		// The form loads the profile from the server in the background, so the test waits for the
		// name to show.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "张明".equals(name.getText().toString());
			}
		});
		assertEquals("13800000000", ((EditText) form.findViewById(R.id.editText_phone)).getText().toString());

		// logo: album -> CutImageActivity crops it and answers 10305 with the file name
		form.findViewById(R.id.common_multi_pic_action_select).performClick();
		((View) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.buttonNoSupportArea)).performClick();
		// The crop screen is started for a result, and its flag extra is expected to be "0".
		Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals("0", crop.getStringExtra("flag"));
		CutImageActivity cut = start(CutImageActivity.class, crop);
		// Running 50 ms of the looper's delayed tasks lets the crop screen start its own picture
		// pick.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		Intent pick = shadowOf(cut).getNextStartedActivityForResult().intent;
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		// A 400 by 300 solid blue PNG written to the cache directory is the picture both pickers
		// return.
		Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(photo);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(cut).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		cut.findViewById(R.id.cut_clip).performClick();
		// The crop screen answers with the custom result code 10305 and a .jpg file name, and that
		// result is passed on to the form unchanged.
		assertEquals(10305, shadowOf(cut).getResultCode());
		Intent logo = shadowOf(cut).getResultIntent();
		assertTrue(logo.getStringExtra("logoName").endsWith(".jpg"));
		shadowOf(form).receiveResult(crop, 10305, logo);

		// licence: picked from the gallery (20011), shown full size, uploaded as type 12
		form.select_img_for_zengshu(form.findViewById(R.id.btn_logo)); // the Choose button's android:onClick
		((View) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.choose_pic_btn)).performClick();
		Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// A gallery pick puts the picked file's name on the button.
		assertEquals("photo.png", ((Button) form.findViewById(R.id.btn_logo)).getText().toString());
		// then replaced by a file from the file manager (20012), which answers with its path
		form.select_img_for_zengshu(form.findViewById(R.id.btn_logo));
		((View) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.cancel_btn)).performClick();
		Intent browse = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(SelectFileManagerActivity.class.getName(), browse.getComponent().getClassName());
		File licence = new File(photo.getParentFile(), "licence.png");
		// The picture is copied under a second name so the button text can show that the file
		// manager's answer replaced the gallery pick.
		Files.copy(photo.toPath(), licence.toPath());
		shadowOf(form).receiveResult(browse, Activity.RESULT_OK,
				new Intent().putExtra("fileName", licence.getName()).putExtra("path", licence.getPath()));
		assertEquals("licence.png", ((Button) form.findViewById(R.id.btn_logo)).getText().toString());
		form.findViewById(R.id.btn_logo).performClick();
		Intent big = shadowOf(form).getNextStartedActivity();
		ShowImageActivity image = start(ShowImageActivity.class, big);
		assertNotNull(((ImageView) image.findViewById(R.id.detail_imageview1)).getDrawable());

		((EditText) form.findViewById(R.id.editText_extra)).setText("zm@lawapp.example");
		form.findViewById(R.id.confirm_btn).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});

		// The saved profile is read back from the server with a B105 request under the login
		// token.
		JsonObject profile = JsonParser.parseString(new HttpPoster().post(server.url() + "/B/android",
				"{\"actionCode\":\"B105\",\"token\":\"" + token + "\"}")).getAsJsonObject();
		// The logo is stored under upload type 11 and the licence under type 12.
		assertTrue(profile.get("logo").getAsString().startsWith("/upload/11/"));
		assertTrue(profile.get("certificate").getAsString().startsWith("/upload/12/"));
		// A new form loads the saved email back from the server, which shows the save went
		// through.
		QrCodeActivity1 again = Robolectric.buildActivity(QrCodeActivity1.class).setup().get();
		final EditText email = (EditText) again.findViewById(R.id.editText_extra);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "zm@lawapp.example".equals(email.getText().toString());
			}
		});
	}

	@Test
	public void profileClosesWithAMessageWhenTheServerIsUnreachable() throws Exception {
		tokenLogin();
		server.stop();
		server = null;
		// With the server stopped, the form shows a load failure toast and closes itself.
		final QrCodeActivity1 form = Robolectric.buildActivity(QrCodeActivity1.class).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ Y4 case data

	@Test
	public void caseDataUploadLocksTheAddedCase() throws Exception {
		tokenLogin();
		MyCaseDataActivity mine = Robolectric.buildActivity(MyCaseDataActivity.class).setup().get();
		mine.findViewById(R.id.btnAddCase).performClick();
		AddCaseDataAcitivty add = start(AddCaseDataAcitivty.class, shadowOf(mine).getNextStartedActivity());
		ListView list = (ListView) add.findViewById(R.id.lv_list_view);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) > 0;
			}
		});
		// The first row whose checkbox is enabled is used, because cases already added show a
		// disabled checkbox.
		int free = -1;
		for (int i = 0; i < rows(list) && free < 0; i++) {
			if (row(list, i).findViewById(R.id.case_select_item).isEnabled()) {
				free = i;
			}
		}
		assertTrue("no case to add", free >= 0);
		row(list, free).findViewById(R.id.case_select_item).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_case_type);
		// Choosing the first type in the dialog selects the case, and the submit button counts one
		// selected case.
		types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
		assertEquals("添加案例(已选：1)", ((TextView) add.findViewById(R.id.btn_submit)).getText().toString());
		add.findViewById(R.id.btn_submit).performClick();
		final AddCaseDataAcitivty adding = add;
		await(new Callable<Boolean>() {
			public Boolean call() {
				return adding.isFinishing();
			}
		});

		// A fresh screen reloads the list; the same position must now be disabled, which relies on
		// the server listing cases in the same order.
		AddCaseDataAcitivty again = Robolectric.buildActivity(AddCaseDataAcitivty.class).setup().get();
		final ListView list2 = (ListView) again.findViewById(R.id.lv_list_view);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list2) > 0;
			}
		});
		assertFalse(((CheckBox) row(list2, free).findViewById(R.id.case_select_item)).isEnabled());
		// A locked case still opens its page, and the page's text loads in the background.
		clickRow(list2, free);
		Case1Activity content = start(Case1Activity.class, shadowOf(again).getNextStartedActivity());
		final TextView text = (TextView) content.findViewById(R.id.case_content);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text.getText().length() > 0;
			}
		});
	}

	@Test
	public void caseLibrarySearchOpensTheCasePage() throws Exception {
		tokenLogin();
		MyCaseDataActivity mine = Robolectric.buildActivity(MyCaseDataActivity.class).setup().get();
		mine.findViewById(R.id.btn_search_case_data).performClick();
		SearchCaseDataActivity search = start(SearchCaseDataActivity.class, shadowOf(mine).getNextStartedActivity());
		((EditText) search.findViewById(R.id.edt_text)).setText("租赁");
		search.findViewById(R.id.searchBtn).performClick();
		ListView list = (ListView) search.findViewById(R.id.listView1);
		// The search is expected to return exactly one case.
		awaitRows(list, 1);
		assertEquals("民事", ((TextView) row(list, 0).findViewById(R.id.case_category)).getText().toString());
		clickRow(list, 0);
		Intent page = shadowOf(search).getNextStartedActivity();
		assertEquals(CaseActivity.class.getName(), page.getComponent().getClassName());
		// The case page gets a web address that ends with the found case's id.
		assertTrue(page.getStringExtra("netURL").endsWith("/case?id=WS0004"));
	}

	// ------------------------------------------------------------------ Y5 feedback

	@Test
	public void sentFeedbackAppearsInTheList() throws Exception {
		tokenLogin();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		final ListView list = (ListView) feedback.findViewById(R.id.lv_list_view);
		((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加导出功能");
		feedback.findViewById(R.id.btn_feedback_submit).performClick();
		awaitToast("反馈成功！");
		// The list reloads after the send, so the test waits for a row that contains the sent
		// text.
		await(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < rows(list); i++) {
					if (((TextView) row(list, i).findViewById(R.id.desc)).getText().toString().contains("希望增加导出功能")) {
						return true;
					}
				}
				return false;
			}
		});
		// A successful send clears the input field.
		assertEquals("", ((EditText) feedback.findViewById(R.id.et_content)).getText().toString());
	}

	// ------------------------------------------------------------------ Y6 information pages

	@Test
	public void informationPagesShowTheirTexts() throws Exception {
		Intent about = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class).putExtra("infoType", 1);
		InformationActivity info = Robolectric.buildActivity(InformationActivity.class, about).setup().get();
		assertTrue(((TextView) info.findViewById(R.id.text_information)).getText().length() > 0);

		Intent beijing = new Intent(RuntimeEnvironment.getApplication(), ProvinceActivity.class).putExtra("province", 2);
		ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class, beijing).setup().get();
		assertTrue(((TextView) province.findViewById(R.id.txt_infos)).getText().toString().contains("北京"));

		// network 1 makes the page load its text from the server for data_id 501.
		Intent b014 = new Intent(RuntimeEnvironment.getApplication(), ShowContentActivity.class)
				.putExtra("provinceText", "北京").putExtra("network", 1).putExtra("data_id", 501);
		ShowContentActivity content = Robolectric.buildActivity(ShowContentActivity.class, b014).setup().get();
		final TextView text = (TextView) content.findViewById(R.id.text_information);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text.getText().toString().startsWith("北京交通事故赔偿标准");
			}
		});

		// with the server gone the page stops loading
		server.stop();
		server = null;
		// A second page is built with the server gone; the dialog it shows while loading must
		// close once the load fails.
		Robolectric.buildActivity(ShowContentActivity.class, b014).setup();
		final Dialog loading = ShadowDialog.getLatestDialog();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !loading.isShowing();
			}
		});
	}
}
