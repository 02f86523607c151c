/*
 * Drives the case screens end to end under Robolectric and checks what they store. Each test
 * builds activities, types into their views and clicks buttons, then hands each child screen's
 * result back to the screen that started it. It then reads the fls_* tables through raw SQL, and
 * checks scheduled alarms, started intents, dialogs and toasts. The main looper is idled after
 * every click, and lists filled on the app's thread pool are polled with waitForRows, waitUntil
 * and settle. The helpers at the end seed cases, charges and hearings through the services or the
 * screens, and read results back with count and one.
 */
package com.quadano.activity.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.quadano.R;
import com.quadano.activity.CaseChargeRecordAddActivity;
import com.quadano.activity.CaseLogAddActivity;
import com.quadano.activity.IndexActivity;
import com.quadano.activity.RemindActivity;
import com.quadano.activity.SearchActivity;
import com.quadano.activity.cases.lawservice.CheckActivity;
import com.quadano.activity.cases.lawservice.ExecuteActivity;
import com.quadano.activity.cases.lawservice.JudgeActivity;
import com.quadano.activity.common.AlarmAlertActivity;
import com.quadano.component.helper.LoginStatusHelper;
import com.quadano.component.mail.MailConfig;
import com.quadano.component.sharedPreferences.QrCodeLawyerInfoSP;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.lawservice.JudgeTempVariables;
import com.quadano.constants.enums.ContextMenuGroupConstant;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CaseLogFields;
import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.SQLiteDB;
import com.quadano.service.CaseService;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.CheckService;
import com.quadano.service.DetectService;
import com.quadano.service.ExecuteService;
import com.quadano.service.LawyerService;
import com.quadano.service.PreserveService;
import com.quadano.service.RemindTimeService;
import com.quadano.util.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.mail.internet.MimeMessage;

/**
 * K: the fls_* case screens (cases.*, cases/lawservice, the reminders and the older workspace) as
 * the host and their callers start them, over the fls_* tables of SqliteDBHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class FlsCasesJobsTest {

	/**
	 * Runs before every test and resets the two pieces of global state that would otherwise carry
	 * over from an earlier test: the database helper singleton and the AsyncTask executor.
	 */
	@Before
	public void setUp() throws Exception {
		// One SQLiteOpenHelper is kept for the process; each test has a new application and data
		// folder, so the helper of an earlier test must not be reused.
		Field f = SQLiteDB.class.getDeclaredField("mInstance");
		// The field is read by reflection and made accessible so it can be written from outside
		// SQLiteDB.
		f.setAccessible(true);
		// Clearing the static instance makes the next SQLiteDB.getInstance build a helper on this
		// test's application and its new data folder.
		f.set(null, null);
		// AsyncTasks run their background part at once; their results still go through the looper.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void tearDown() {
		// Puts AsyncTask back on its default executor, so the inline executor set in setUp does
		// not leak into other test classes.
		ShadowPausedAsyncTask.reset();
	}

	// ---------------------------------------------------------------- K2 + K3 + K4 on a new case

	@Test
	public void newCaseStoresClientAndMovesTempChargeLogAndHearingOnFirstSave() throws Exception {
		// setup() takes the activity through create, start and resume. No case key is passed, so
		// this is the unsaved-case path, and every child screen keeps its data in the temp stores
		// until the first save.
		CaseBaseActivity caseBase = Robolectric.buildActivity(CaseBaseActivity.class).setup().get();
		// Runs whatever the screen posted to the main looper while it was being created, such as
		// loads delivered by AsyncTask results.
		idle();
		// The activity's toString is the key of the charge temp store for this unsaved case, as
		// the temp-size checks after the charge and after the save show.
		String className = caseBase.toString();
		EditText name = (EditText) caseBase.findViewById(R.id.client_name);
		name.setText("Zhang San");
		((EditText) caseBase.findViewById(R.id.client_phone)).setText("13911112222");
		caseBase.txtReason.setText("Loan dispute");

		// a file picked from storage
		click(caseBase, R.id.btnAddInfoPath);
		// The button starts a picker for a result. The recorded intent is taken so the result can
		// be addressed to that same request.
		Intent pick = shadowOf(caseBase).getNextStartedActivityForResult().intent;
		// The result carries a file Uri. Its path later appears in the case's info_path_json
		// column.
		shadowOf(caseBase).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("/sdcard/docs/contract.pdf"))));
		idle();

		// a charge before the case exists: kept in the temp store
		click(caseBase, R.id.btnAddCharge);
		// The charge screen is built from the intent that the case screen started, so it receives
		// the same extras the real launch would carry.
		Intent chargeIntent = shadowOf(caseBase).getNextStartedActivityForResult().intent;
		CaseChargeActivity charge = Robolectric.buildActivity(CaseChargeActivity.class, chargeIntent).setup().get();
		idle();
		charge.btnChargeChooseDate.setText("2024-03-01 10:00");
		charge.txtChargeNum.setText("500");
		// Back on the charge screen saves and finishes. The charge has no case key yet, so it goes
		// into CaseChargeTempVariables, and the temp size of 1 shows this.
		click(charge, R.id.btn_back);
		assertTrue(charge.isFinishing());
		// Without handing the child's result back, the case screen would not learn about the new
		// charge or log.
		returnResult(caseBase, chargeIntent, charge);
		assertEquals(1, CaseChargeTempVariables.getChargeTemps(className).size());

		// a log before the case exists
		click(caseBase, R.id.btnAddLog);
		// The log follows the same temp path as the charge. It is moved into fls_case_log only
		// when the case is first saved.
		Intent logIntent = shadowOf(caseBase).getNextStartedActivityForResult().intent;
		CaseLogActivity log = Robolectric.buildActivity(CaseLogActivity.class, logIntent).setup().get();
		idle();
		((Button) log.findViewById(R.id.btnDateTime)).setText("2024-03-02 09:30");
		((EditText) log.findViewById(R.id.txtContent)).setText("Met the client");
		click(log, R.id.btn_back);
		returnResult(caseBase, logIntent, log);

		// a first-instance hearing with a reminder, through the service button
		click(caseBase, R.id.caseLawsuit_btn_firstTrial);
		Intent judgeIntent = shadowOf(caseBase).getNextStartedActivityForResult().intent;
		// The first-trial button passes the court stage as an int extra under JudgeFields.type.
		// The -1 default would show up here if the extra were missing.
		assertEquals(LawyerServiceTypeConstant.FirstTrial.getValue(), judgeIntent.getIntExtra(JudgeFields.type.toString(), -1));
		JudgeActivity judge = Robolectric.buildActivity(JudgeActivity.class, judgeIntent).setup().get();
		idle();
		// The hearing is three days ahead and its reminder two days ahead, both formatted to the
		// minute by future(). The reminder string is later parsed again by time() to compare it
		// with the alarm's trigger.
		String hearing = future(3, "yyyy-MM-dd HH:mm");
		String remind = future(2, "yyyy-MM-dd HH:mm");
		addHearing(judge, hearing, remind, "Court No. 3");
		((EditText) judge.findViewById(R.id.lawsuit_arbitrate_txt_fileNo)).setText("(2024) Min 1 No. 7");
		click(judge, R.id.btn_back);
		assertTrue(judge.isFinishing());
		// Before the case exists, the hearing is held in JudgeTempVariables under its service type
		// instead of in fls_judge.
		assertTrue(JudgeTempVariables.isSet(LawyerServiceTypeConstant.FirstTrial));
		returnResult(caseBase, judgeIntent, judge);

		// back saves the new case and moves everything out of the temp stores
		click(caseBase, R.id.btn_back);
		// Back on a new case that has a main client name saves it, finishes, and returns RESULT_OK
		// to its caller.
		assertTrue(caseBase.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(caseBase).getResultCode());
		// count binds the three strings to the ? placeholders in order, so only a row matching
		// name, phone and reason counts.
		assertEquals(1, count("fls_case", "main_client_name=? and main_client_phone=? and reason=?",
				"Zhang San", "13911112222", "Loan dispute"));
		// one() returns the first column of the first row. Only one case exists in this test's new
		// database, so no where clause is needed.
		String caseKey = one("select case_key from fls_case");
		assertTrue(one("select info_path_json from fls_case").contains("/sdcard/docs/contract.pdf"));
		// A new case saved from this screen gets status "1". In the list tests, status 1 is shown
		// as unfinished and 2 as finished.
		assertEquals("1", one("select status from fls_case"));
		assertEquals(1, count("fls_case_client", "case_key=? and client_name=?", caseKey, "Zhang San"));
		assertEquals(1, count("fls_charge_record", "case_key=? and charge_num=500", caseKey));
		// total_charge_num holds the sum of the case's charges. With one charge of 500, it is 500.
		assertEquals(500f, Float.parseFloat(one("select total_charge_num from fls_case")), 0.001f);
		assertEquals(1, count("fls_case_log", "case_key=? and content=?", caseKey, "Met the client"));
		assertEquals(1, count("fls_judge", "case_key=? and type=? and filed_no=?", caseKey,
				"" + LawyerServiceTypeConstant.FirstTrial.getValue(), "(2024) Min 1 No. 7"));
		// The reminder row holds both the hearing time and the remind time exactly as typed,
		// because the buttons' text is what is stored.
		assertEquals(1, count("fls_remind_time", "case_key=? and open_courd_time=? and remind_time=?", caseKey, hearing, remind));
		assertTrue(one("select exist_services from fls_case").contains(LawyerServiceTypeConstant.FirstTrial.getName()));
		// After the save both temp stores are empty, so a later new case starts without leftovers.
		assertEquals(0, CaseChargeTempVariables.getChargeTemps(className).size());
		assertFalse(JudgeTempVariables.isSet(LawyerServiceTypeConstant.FirstTrial));
		// the hearing's reminder is an alarm for AlarmReceiver at the remind time
		ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
		// Both the alarm and time() work at minute precision in the default time zone. A reminder
		// typed two days ahead at 10:15 therefore triggers at that minute's epoch milliseconds,
		// with zero seconds.
		assertEquals(time(remind), alarm.getTriggerAtMs());
	}

	// ---------------------------------------------------------------- K3

	@Test
	public void firstInstanceOnStoredCaseSavesHearingJudgmentAndSetsItsAlarm() throws Exception {
		// A case stored through CaseService, so the judge screen below writes straight to the
		// database instead of to the temp store.
		String caseKey = addCase("Qian Qi", 1);
		String hearing = future(5, "yyyy-MM-dd HH:mm");
		String remind = future(4, "yyyy-MM-dd HH:mm");

		// Passing case_key together with the stage type makes the screen load and save the stored
		// case's first-instance data.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), JudgeActivity.class)
				.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.FirstTrial.getValue())
				.putExtra(CaseFields.case_key.toString(), caseKey);
		JudgeActivity judge = Robolectric.buildActivity(JudgeActivity.class, in).setup().get();
		idle();
		addHearing(judge, hearing, remind, "Court No. 5");
		// This button adds the judgment section, so judgment date and result can be entered next
		// to the hearing.
		click(judge, R.id.lawsuit_arbitrate_btn_addJudgeInfo);
		((Button) judge.findViewById(R.id.lawsuit_arbitrate_btn_judgeDate)).setText("2024-06-01 09:00");
		((EditText) judge.findViewById(R.id.lawsuit_arbitrate_txt_judgeResult)).setText("Claim upheld");
		click(judge, R.id.btn_back);

		assertTrue(judge.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(judge).getResultCode());
		// judge_key is taken from the row with the typed result. The reminder row points back to
		// it through data_key.
		String judgeKey = one("select judge_key from fls_judge where case_key=? and judge_result=?", caseKey, "Claim upheld");
		assertNotNull(judgeKey);
		// The judgment date is stored in fls_judge_part, keyed by case, separately from the
		// fls_judge row.
		assertEquals(1, count("fls_judge_part", "case_key=? and judge_time=?", caseKey, "2024-06-01 09:00"));
		assertEquals(1, count("fls_remind_time", "data_key=? and open_courd_time=? and expand_note=?", judgeKey, hearing, "Court No. 5"));
		// exist_services holds the names of the services the case has. With only the first trial
		// saved, it equals that one name.
		assertEquals(LawyerServiceTypeConstant.FirstTrial.getName(), one("select exist_services from fls_case"));

		ShadowAlarmManager.ScheduledAlarm scheduled = onlyAlarm();
		// getSavedIntent returns the intent wrapped in the alarm's PendingIntent, which is what
		// the receiver will get when it fires.
		Intent alarm = shadowOf(scheduled.operation).getSavedIntent();
		assertEquals(caseKey, alarm.getStringExtra(RemindTimeFields.case_key.toString()));
		assertEquals(judgeKey, alarm.getStringExtra(RemindTimeFields.data_key.toString()));
		// The alarm carries the fls_remind_time row id. With one reminder in a new database, that
		// is the only id in the table.
		assertEquals(Integer.parseInt(one("select id from fls_remind_time")), alarm.getIntExtra(RemindTimeFields.id.toString(), -1));
		assertEquals(time(remind), scheduled.getTriggerAtMs());

		// opened again, the screen shows what was stored
		JudgeActivity again = Robolectric.buildActivity(JudgeActivity.class, in).setup().get();
		idle();
		ViewGroup rows = (ViewGroup) again.findViewById(R.id.lawsuit_arbitrate_openCourtTime_container);
		// Exactly one hearing row is rebuilt from storage, so the save did not duplicate it.
		assertEquals(1, rows.getChildCount());
		assertEquals(hearing, ((Button) rows.getChildAt(0).findViewById(R.id.btn_chooseDate)).getText().toString());
		assertEquals("Claim upheld", ((EditText) again.findViewById(R.id.lawsuit_arbitrate_txt_judgeResult)).getText().toString());
	}

	/**
	 * Opens each service screen from the hub of a stored case, types one field per screen, and
	 * leaves by back. It checks the table of each service, then edits the preservation once more.
	 */
	@Test
	public void serviceHubOpensTheOtherServicesAndStoresEach() throws Exception {
		String caseKey = addCase("Cao Shi", 1);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseLawyerServiceActivity.class)
				.putExtra(CaseFields.case_key.toString(), caseKey);
		CaseLawyerServiceActivity hub = Robolectric.buildActivity(CaseLawyerServiceActivity.class, in).setup().get();
		idle();
		// enterService clicks the hub button, builds the screen the hub started, types the value,
		// presses back, and hands the result to the hub.
		enterService(hub, R.id.caseLawsuit_btn_nonelawsuit, R.id.nonelawsuit_txt_service_content, "Drafted the contract");
		enterService(hub, R.id.caseLawsuit_btn_detect, R.id.txt_remark, "Detained");
		enterService(hub, R.id.caseLawsuit_btn_check, R.id.txt_remark, "Under review");
		// The preservation amount is typed as text. The stored amount column is compared as the
		// number 10000.
		enterService(hub, R.id.caseLawsuit_btn_preserve, R.id.lawsuit_preserve_txt_amount, "10000");
		enterService(hub, R.id.caseLawsuit_btn_execute, R.id.lawsuit_execute_txt_fileNo, "(2024) Zhi 9");

		assertEquals(1, count("fls_non_lawsuit", "case_key=? and service_content=?", caseKey, "Drafted the contract"));
		assertEquals(1, count("fls_detect", "case_key=? and remark=?", caseKey, "Detained"));
		assertEquals(1, count("fls_check", "case_key=? and remark=?", caseKey, "Under review"));
		assertEquals(1, count("fls_preserve", "case_key=? and amount=10000", caseKey));
		assertEquals(1, count("fls_execute", "case_key=? and filed_no=?", caseKey, "(2024) Zhi 9"));
		// a changed amount on the stored preservation is written
		enterService(hub, R.id.caseLawsuit_btn_preserve, R.id.lawsuit_preserve_txt_amount, "20000");
		assertEquals(1, count("fls_preserve", "case_key=? and amount=20000", caseKey));
		String services = one("select exist_services from fls_case");
		for (LawyerServiceTypeConstant type : new LawyerServiceTypeConstant[] { LawyerServiceTypeConstant.NonLawsuit,
				LawyerServiceTypeConstant.Detect, LawyerServiceTypeConstant.Check, LawyerServiceTypeConstant.Preserve,
				LawyerServiceTypeConstant.Execute }) {
			// The whole exist_services string is passed as the failure message, so a missing name
			// shows what was stored instead.
			assertTrue(services, services.contains(type.getName()));
		}
		click(hub, R.id.btn_back);
		// Back on the hub returns RESULT_OK to whatever started it.
		assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
	}

	/**
	 * Saves a preservation with its own save button, then changes it and leaves by back. This
	 * checks that the save-button path both stores the row and adds the service name.
	 */
	@Test
	public void preservationSavedByItsButtonIsListedAndLaterEditsAreKept() throws Exception {
		String caseKey = addCase("Xu Jiu", 1);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseLawyerServiceActivity.class)
				.putExtra(CaseFields.case_key.toString(), caseKey);
		CaseLawyerServiceActivity hub = Robolectric.buildActivity(CaseLawyerServiceActivity.class, in).setup().get();
		idle();
		click(hub, R.id.caseLawsuit_btn_preserve);
		Intent request = shadowOf(hub).getNextStartedActivityForResult().intent;
		// classOf turns the component name of the started intent into a class, so the screen the
		// hub chose is built without naming it in the test.
		Activity preserve = Robolectric.buildActivity(classOf(request), request).setup().get();
		idle();
		// a lone decimal point counts as no amount; the save button stores and lists the service
		((EditText) preserve.findViewById(R.id.lawsuit_preserve_txt_amount)).setText(".");
		((EditText) preserve.findViewById(R.id.lawsuit_preserve_txt_guaranty)).setText("Bank deposit");
		// The save button stores the row while the screen stays open. With the amount ".", the row
		// has amount 0.
		click(preserve, R.id.btn_save);
		assertEquals(1, count("fls_preserve", "case_key=? and amount=0 and guaranty=?", caseKey, "Bank deposit"));
		// The button save also writes the service name into exist_services, as back does in the
		// hub test.
		assertEquals(LawyerServiceTypeConstant.Preserve.getName(), one("select exist_services from fls_case"));
		// an edit after that save is stored when leaving
		((EditText) preserve.findViewById(R.id.lawsuit_preserve_txt_amount)).setText("3000");
		click(preserve, R.id.btn_back);
		assertTrue(preserve.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(preserve).getResultCode());
		// The back press after the button save updates the same row. One row with amount 3000 is
		// found.
		assertEquals(1, count("fls_preserve", "case_key=? and amount=3000", caseKey));
	}

	/**
	 * Works at the service level instead of the screens: an execution whose text fields were all
	 * null, and a preservation whose guaranty was null, are updated afterwards.
	 */
	@Test
	public void executeAndPreserveStoredWithoutTheirTextsCanBeEdited() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String caseKey = addCase("Sun Ba", 1);
		LawyerService lawyer = new LawyerService(app);
		ExecuteService executes = new ExecuteService(app);
		// addExecute receives null for every text field and returns the new row's key, which
		// updateExecute uses to find the row.
		String executeKey = executes.addExecute(lawyer.getLoginLawyerKey(), lawyer.getLawyerLoginName(), caseKey,
				null, null, null, null, null, null, null, null, null, true);
		// updateExecute returns the number of rows it changed. 1 means the row stored with null
		// texts was found and written.
		assertEquals(1, executes.updateExecute(executeKey, "", "", "(2024) Zhi 3", "", "", "", "", "", null, false));
		assertEquals(1, count("fls_execute", "execute_key=? and filed_no=?", executeKey, "(2024) Zhi 3"));
		PreserveService preserves = new PreserveService(app);
		String preserveKey = preserves.addPreserve(lawyer.getLoginLawyerKey(), lawyer.getLawyerLoginName(), caseKey,
				5000, null, null, null, false);
		// updatePreserve also returns the changed-row count, here 1 for the preservation stored
		// without a guaranty.
		assertEquals(1, preserves.updatePreserve(preserveKey, 5000, "Bank deposit", "", null, false));
		assertEquals(1, count("fls_preserve", "preserve_key=? and guaranty=?", preserveKey, "Bank deposit"));
	}

	// ---------------------------------------------------------------- K4

	@Test
	public void chargeAndLogOfStoredCaseAreListedAndTheLogIsMailedOverSmtp() throws Exception {
		// The case is entered on the case screen instead of the service, so the screen path that
		// creates the case and its client row is used first.
		String caseKey = addCaseOnScreen("Sun Ba", "13700001111");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CaseBaseActivity.class)
				.putExtra(CaseFields.case_key.toString(), caseKey);
		// Opened with case_key, the case screen loads the stored case. The name field shows the
		// stored client name.
		CaseBaseActivity caseBase = Robolectric.buildActivity(CaseBaseActivity.class, open).setup().get();
		idle();
		assertEquals("Sun Ba", ((EditText) caseBase.findViewById(R.id.client_name)).getText().toString());

		click(caseBase, R.id.btnAddCharge);
		Intent chargeIntent = shadowOf(caseBase).getNextStartedActivityForResult().intent;
		CaseChargeActivity charge = Robolectric.buildActivity(CaseChargeActivity.class, chargeIntent).setup().get();
		idle();
		charge.btnChargeChooseDate.setText("2024-04-01 10:00");
		charge.txtChargeNum.setText("1200");
		charge.txtChargeAgreeNote.setText("First instalment");
		click(charge, R.id.btn_back);
		// With a stored case, the charge is written at once. The returned result makes the screen
		// refresh its charge list and total.
		returnResult(caseBase, chargeIntent, charge);
		assertEquals(1200f, Float.parseFloat(one("select total_charge_num from fls_case")), 0.001f);
		// One charge is stored, so the charge list on the case screen shows one row.
		assertEquals(1, ((android.widget.ListView) caseBase.findViewById(R.id.listCharge)).getAdapter().getCount());

		click(caseBase, R.id.btnAddLog);
		Intent logIntent = shadowOf(caseBase).getNextStartedActivityForResult().intent;
		CaseLogActivity log = Robolectric.buildActivity(CaseLogActivity.class, logIntent).setup().get();
		idle();
		((Button) log.findViewById(R.id.btnDateTime)).setText("2024-04-02 15:00");
		((EditText) log.findViewById(R.id.txtContent)).setText("Filed the claim");
		click(log, R.id.btn_back);
		returnResult(caseBase, logIntent, log);
		// A log written from the case screen is stored with the Case_Client page type.
		assertEquals(1, count("fls_case_log", "case_key=? and type=?", caseKey, "" + PageTypeConstant.Case_Client.getId()));
		// The log summary shows the count of this case's logs, one here.
		assertEquals("(1条 )", ((TextView) caseBase.findViewById(R.id.txtLogInfo)).getText().toString());

		// export: the share sheet, then mail to an address typed in
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Export is clicked with external storage reported as mounted, and opens a share dialog.
		click(caseBase, R.id.btnExport);
		// The newest dialog is the share sheet. Its email entry starts CaseLogSendMailActivity
		// with the log in its extras, and that intent is kept for the mail step below.
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.findViewById(R.id.log_share_email).performClick());
		Intent mailIntent = shadowOf(caseBase).getNextStartedActivity();
		assertEquals(CaseLogSendMailActivity.class.getName(), mailIntent.getComponent().getClassName());

		// and by SMS: the messaging app gets the log text, addressed to the main client
		db().execSQL("update fls_case set main_client_phone=? where case_key=?", new Object[] { "13900000009", caseKey });
		// The second export comes after the phone change made directly in the table, so the SMS
		// address shows that export reads the stored main client phone.
		click(caseBase, R.id.btnExport);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.log_share_msg).performClick());
		Intent sms = shadowOf(caseBase).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The SMS body lists each log as its time, a space, its content and CRLF. With one log,
		// that is one such line.
		assertEquals("2024-04-02 15:00 Filed the claim\r\n", sms.getStringExtra("sms_body"));
		assertEquals("smsto://13900000009", sms.getDataString());

		// GreenMail listens on a free loopback port, and startSmtp sets quadano.smtp to that port.
		// The received-message checks below depend on the mail arriving there.
		GreenMail smtp = startSmtp();
		try {
			CaseLogSendMailActivity mail = Robolectric.buildActivity(CaseLogSendMailActivity.class, mailIntent).setup().get();
			((EditText) mail.findViewById(R.id.txtMail)).setText("client@example.org");
			// A valid address and a reachable server let the send complete, after which the mail
			// screen finishes.
			click(mail, R.id.btnSend);
			assertTrue(mail.isFinishing());
			MimeMessage[] got = smtp.getReceivedMessages();
			assertEquals(1, got.length);
			assertEquals("client@example.org", got[0].getAllRecipients()[0].toString());
			// The message body is read as a String and must contain the exported log line.
			assertTrue(((String) got[0].getContent()).contains("2024-04-02 15:00 Filed the claim"));
		} finally {
			// Stopping in finally releases the port even when an assertion above fails.
			smtp.stop();
		}

		// closing the case: the status picked is stored when leaving
		caseBase.spinCaseStatus.setSelection(1, false);
		// setSelection with animate false still posts the selection callback, so the looper is
		// idled before back reads the chosen status.
		idle();
		click(caseBase, R.id.btn_back);
		assertTrue(caseBase.isFinishing());
		assertEquals("2", one("select status from fls_case"));
	}

	@Test
	public void editedChargeOfStoredCaseKeepsItsNewNote() throws Exception {
		// The charge is stored by addCharge, which passes no charge type, so the row keeps
		// charge_type -1.
		String caseKey = addCase("Yan Shi", 1);
		addCharge(caseKey, 300);
		// Passing charge_record_key opens the screen on the stored charge, so leaving updates that
		// row instead of adding one.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseChargeActivity.class)
				.putExtra("pageFrom", PageTypeConstant.Case_Client.getId())
				.putExtra(CaseFields.case_key.toString(), caseKey)
				.putExtra(ChargeRecordFields.charge_record_key.toString(), one("select charge_record_key from fls_charge_record"));
		CaseChargeActivity charge = Robolectric.buildActivity(CaseChargeActivity.class, in).setup().get();
		idle();
		charge.txtChargeAgreeNote.setText("Second instalment");
		click(charge, R.id.btn_back);
		assertTrue(charge.isFinishing());
		// The note changed while amount 300 and charge_type -1 are kept, so the edit wrote only
		// what the screen changed.
		assertEquals(1, count("fls_charge_record", "case_key=? and charge_num=300 and note=? and charge_type=-1",
				caseKey, "Second instalment"));
	}

	/**
	 * The send goes to a port where nothing listens, so it fails. The screen then shows a toast
	 * and does not finish.
	 */
	@Test
	public void mailThatCannotBeSentIsReportedAndTheScreenStays() throws Exception {
		// Binding port 0 lets the system choose a free port. Closing the socket at the end of the
		// try block leaves nothing listening there.
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		// This system property is also what startSmtp sets. Here it points at the closed port, so
		// the send fails.
		System.setProperty("quadano.smtp", "127.0.0.1:" + port);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseLogSendMailActivity.class)
				.putExtra("subject", "工作日志").putExtra("content", "x");
		CaseLogSendMailActivity mail = Robolectric.buildActivity(CaseLogSendMailActivity.class, in).setup().get();
		((EditText) mail.findViewById(R.id.txtMail)).setText("client@example.org");
		click(mail, R.id.btnSend);
		// The failure is reported as the latest toast. The screen stays open for another try.
		assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
		assertFalse(mail.isFinishing());
	}

	// ---------------------------------------------------------------- K1

	@Test
	public void caseListTabsPinAndDeleteWithItsServices() throws Exception {
		// Seeds three cases: two with status 1 and one with status 2. One of the status-1 cases
		// gets a stored hearing, so deleting it can be checked against fls_judge and
		// fls_remind_time.
		addCase("Li Si", 1);
		String hearingCase = addCase("Wang Wu", 1);
		addCase("Zhao Liu", 2);
		addStoredHearing(hearingCase, future(3, "yyyy-MM-dd HH:mm"), future(2, "yyyy-MM-dd HH:mm"));
		CaseService cases = new CaseService(RuntimeEnvironment.getApplication());

		Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseListActivity.class).putExtra("needBack", true);
		// needBack is passed as the screen's callers pass it. The three lists are filled off the
		// main thread, so each is polled with waitForRows.
		CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class, in).setup().get();
		waitForRows(list, R.id.case_all_list_view, 3);
		click(list, R.id.case_unfinished_radio_btn);
		// The unfinished tab shows the two status-1 cases.
		assertEquals(2, rows(waitForRows(list, R.id.case_nofinished_list_view, 2)));
		click(list, R.id.case_finished_radio_btn);
		ListView finished = waitForRows(list, R.id.case_finished_list_view, 1);
		// The finished tab shows only the status-2 case, read from the row's map by field name.
		assertEquals("Zhao Liu", rowField(finished, 0, CaseFields.main_client_name));

		// pin: the case listed last moves to the top
		click(list, R.id.case_all_radio_btn);
		// settle waits for every list load on the thread pool, so the all-cases list is not read
		// while a tab switch is still reloading it.
		settle();
		final ListView all = waitForRows(list, R.id.case_all_list_view, 3);
		// The case on row 2 of the three is the one that gets pinned.
		final String last = rowField(all, 2, CaseFields.case_key);
		// onContextItemSelected is called with a proxy MenuItem carrying the group, the item and
		// the row position, as a long press on row 2 would.
		list.onContextItemSelected(menuItem(ContextMenuGroupConstant.MENU_GROUP_CASES_ALL.getId(),
				ContextMenuItemConstant.TOP.getId(), 2));
		// After the pin, the list reloads in the background, so the test waits until the pinned
		// case is at row 0.
		waitUntil(() -> rowOf(all, last) == 0);

		// delete, confirmed: the case goes, and with it its hearing and reminder
		list.onContextItemSelected(menuItem(ContextMenuGroupConstant.MENU_GROUP_CASES_ALL.getId(),
				ContextMenuItemConstant.DELETE.getId(), rowOf(all, hearingCase)));
		// Delete first asks for confirmation. Only the positive button deletes.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The list reloads after the delete and is polled until two rows remain.
		waitUntil(() -> rows(all) == 2);
		assertEquals(-1, rowOf(all, hearingCase));
		// The pinned case is still first after the reload, so the pin is stored and not only
		// shown.
		assertEquals(0, rowOf(all, last));
		assertNull(cases.getCaseByCaseKey(hearingCase));
		assertEquals(0, count("fls_judge", "case_key=?", hearingCase));
		// Deleting a case also deletes its hearings and reminders, so no fls_judge or
		// fls_remind_time row with that case key is left.
		assertEquals(0, count("fls_remind_time", "case_key=?", hearingCase));
	}

	@Test
	public void searchFindsCasesByClientNameFivePerPage() throws Exception {
		// Six cases match the search text and a seventh does not, so the results span two pages of
		// five.
		for (int i = 1; i <= 6; i++) {
			addCase("Chen " + i, 1);
		}
		addCase("Other", 1);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.search_client_text)).setText("Chen");
		click(search, R.id.case_list_search_btn);
		assertEquals(View.VISIBLE, search.findViewById(R.id.case_search_result_layout).getVisibility());
		// The summary counts all six matches, while the list first holds only the first five.
		assertTrue(((TextView) search.findViewById(R.id.retSummary)).getText().toString().contains("6条"));
		ListView result = (ListView) search.findViewById(R.id.case_list_view);
		assertEquals(5, rows(result));
		click(search, R.id.btn_load_more);
		// Load more adds the sixth row. rows() ignores the header or footer the list may add.
		assertEquals(6, rows(result));
	}

	// ---------------------------------------------------------------- K5

	@Test
	public void incomeListShowsCasesWithChargesAndTheirTotal() throws Exception {
		// Two cases with charges and one without. The income list shows only cases with at least
		// one charge.
		String a = addCase("Zhou Jiu", 1);
		String b = addCase("Wu Shi", 2);
		addCase("No charge", 1);
		addCharge(a, 300);
		addCharge(b, 450.5f);
		addCharge(b, 49.5f);
		CaseIncomeListActivity income = Robolectric.buildActivity(CaseIncomeListActivity.class).setup().get();
		ListView rows = waitForRows(income, R.id.case_list_view, 2);
		// The case without a charge is left out, so two rows are shown.
		assertEquals(2, rows(rows));
		// amounts are stored as whole numbers, and the total adds what is stored: 300 + 450 + 49
		assertEquals(StringUtil.formatMoney(799f), ((TextView) income.findViewById(R.id.txtCaseCharge)).getText().toString());
	}

	/**
	 * The income screen first opens with no charges and hides its list. After a charge is added,
	 * it is paused and resumed.
	 */
	@Test
	public void incomeListShownEmptyListsTheFirstChargeOnReturn() throws Exception {
		String caseKey = addCase("Tao Yi", 1);
		ActivityController<CaseIncomeListActivity> screen = Robolectric.buildActivity(CaseIncomeListActivity.class).setup();
		settle();
		// With no case having a charge, the list view is GONE instead of showing an empty list.
		assertEquals(View.GONE, screen.get().findViewById(R.id.case_list_view).getVisibility());
		addCharge(caseKey, 300);
		// pause then resume makes the screen load again. The new charge then appears as one row.
		screen.pause().resume();
		assertEquals(1, rows(waitForRows(screen.get(), R.id.case_list_view, 1)));
	}

	// ---------------------------------------------------------------- K6

	@Test
	public void reminderIsListedAndItsAlarmOpensTheAlertWithTheCase() throws Exception {
		// Stores a first-instance hearing one and two days ahead, then checks the reminder list
		// row, the screen it opens, and the alert shown when its alarm fires.
		String caseKey = addCase("Feng Yi", 1);
		String hearing = future(2, "yyyy-MM-dd HH:mm");
		String remind = future(1, "yyyy-MM-dd HH:mm");
		addStoredHearing(caseKey, hearing, remind);

		RemindActivity reminders = Robolectric.buildActivity(RemindActivity.class).setup().get();
		ListView list = (ListView) reminders.findViewById(R.id.remind_list_view);
		assertEquals(1, list.getAdapter().getCount());
		// getView with no convertView builds the row as the list would show it, so its text views
		// can be read.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Feng Yi", ((TextView) row.findViewById(R.id.clientName)).getText().toString());
		assertEquals("一审", ((TextView) row.findViewById(R.id.caseStage)).getText().toString());
		// The date text ends with the hearing time, so any label before it is allowed.
		assertTrue(((TextView) row.findViewById(R.id.caseDate)).getText().toString().endsWith(hearing));
		// A row click on a first-instance reminder starts JudgeActivity with the case key and the
		// court-stage type, as the next lines check.
		list.performItemClick(row, 0, 0);
		Intent opened = shadowOf(reminders).getNextStartedActivity();
		assertEquals(JudgeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(caseKey, opened.getStringExtra(CaseFields.case_key.toString()));
		assertEquals(LawyerServiceTypeConstant.FirstTrial.getValue(), opened.getIntExtra(JudgeFields.type.toString(), -1));

		// the alarm fires: AlarmReceiver opens the alert screen with what setClock sent
		onlyAlarm().operation.send();
		// The PendingIntent is sent at once instead of at its trigger time, and idling runs the
		// broadcast receiver.
		idle();
		// The alert is started on the application context, so it is read from the application's
		// shadow and not the reminder screen's.
		Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
		// ShadowMediaPlayer needs media info registered for a data source before it can prepare
		// it. The default alarm sound gets a 1000 ms duration and a 0 ms preparation delay, so the
		// alert screen can play it.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource(RuntimeEnvironment.getApplication(),
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity screen = Robolectric.buildActivity(AlarmAlertActivity.class, alert).setup().get();
		assertEquals("开庭闹钟", text(screen, R.id.txtTitle));
		assertEquals("Feng Yi", text(screen, R.id.line1_content));
		assertEquals(LawyerServiceTypeConstant.FirstTrial.getName(), text(screen, R.id.line2_content));
		// The three lines show client name, service name and hearing time, all taken from the
		// alarm's extras.
		assertEquals(hearing, text(screen, R.id.line3_content));
		// The confirm button closes the alert screen.
		click(screen, R.id.btnSure);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void tappingAnExecutionHearingReminderOpensNothing() throws Exception {
		// A hearing with a reminder is added on the execution screen. The reminder list shows it,
		// but tapping it starts no screen.
		String caseKey = addCase("Yan Jiu", 1);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ExecuteActivity.class)
				.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.Execute.getValue())
				.putExtra(CaseFields.case_key.toString(), caseKey);
		ExecuteActivity execute = Robolectric.buildActivity(ExecuteActivity.class, in).setup().get();
		idle();
		addHearing(execute, future(2, "yyyy-MM-dd HH:mm"), future(1, "yyyy-MM-dd HH:mm"), "Court No. 6");
		click(execute, R.id.btn_back);

		RemindActivity reminders = Robolectric.buildActivity(RemindActivity.class).setup().get();
		ListView list = (ListView) reminders.findViewById(R.id.remind_list_view);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// getNextStartedActivity returns null when no activity was started after the row click.
		assertNull(shadowOf(reminders).getNextStartedActivity());
	}

	@Test
	public void executionArbitratorClerkAndCloseDateAreStoredAndUpdated() throws Exception {
		// The execution screen of a stored case saves its arbitrator, clerk and close date on
		// back. A second visit changes only the clerk contact.
		String caseKey = addCase("Lu Shi", 1);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ExecuteActivity.class)
				.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.Execute.getValue())
				.putExtra(CaseFields.case_key.toString(), caseKey);
		ExecuteActivity execute = Robolectric.buildActivity(ExecuteActivity.class, in).setup().get();
		idle();
		((EditText) execute.findViewById(R.id.lawsuit_execute_txt_arbitrator)).setText("Judge Fang");
		((EditText) execute.findViewById(R.id.lawsuit_execute_txt_clerk)).setText("Clerk Tao");
		((Button) execute.findViewById(R.id.lawsuit_execute_btn_closeDate)).setText("2024-09-01");
		click(execute, R.id.btn_back);
		// close_time is stored as the date text typed, with no time added.
		assertEquals(1, count("fls_execute", "case_key=? and arbitrator=? and clerk=? and close_time=?",
				caseKey, "Judge Fang", "Clerk Tao", "2024-09-01"));

		// The second visit loads the stored execution. Its update keeps the arbitrator and writes
		// the new clerk contact into the same row.
		ExecuteActivity again = Robolectric.buildActivity(ExecuteActivity.class, in).setup().get();
		idle();
		((EditText) again.findViewById(R.id.lawsuit_execute_txt_clerkContact)).setText("010-1234");
		click(again, R.id.btn_back);
		assertEquals(1, count("fls_execute", "case_key=? and arbitrator=? and clerk_contact=?", caseKey, "Judge Fang", "010-1234"));
	}

	@Test
	public void deletingTheRemindersOfOneServiceKeepsTheOthers() throws Exception {
		// A case with one first-instance reminder and one detention-expiry reminder. Deleting by
		// service type removes only the first.
		Context app = RuntimeEnvironment.getApplication();
		String caseKey = addCase("Zheng Shi", 1);
		addStoredHearing(caseKey, future(2, "yyyy-MM-dd HH:mm"), future(1, "yyyy-MM-dd HH:mm"));
		LawyerService lawyer = new LawyerService(app);
		RemindTimeService reminders = new RemindTimeService(app);
		assertNotNull(reminders.addDetectExpireTime(lawyer.getLoginLawyerKey(), lawyer.getLawyerLoginName(), caseKey, "detect",
				RemindTypeConstant.DetectExpire, "2024-01-01", "2024-02-01", future(3, "yyyy-MM-dd HH:mm")));
		// deleteRemindTimeByCaseKey takes the service type and returns true once its reminders are
		// deleted.
		assertTrue(reminders.deleteRemindTimeByCaseKey(caseKey, LawyerServiceTypeConstant.FirstTrial));
		assertEquals(0, count("fls_remind_time", "case_key=? and type=?", caseKey, "" + LawyerServiceTypeConstant.FirstTrial.getValue()));
		// The reminder of the other type, detention expiry, stays.
		assertEquals(1, count("fls_remind_time", "case_key=? and type=?", caseKey, "" + RemindTypeConstant.DetectExpire.getValue()));
	}

	@Test
	public void aDetectOrCheckOfACaseWithTwoMovesOnlyItsOwnReminder() throws Exception {
		// Two detentions and two checks on one case share a remind time. Updating the second of
		// each moves only its own reminder, matched by data_key.
		Context app = RuntimeEnvironment.getApplication();
		String caseKey = addCase("Wei Lan", 1);
		// kept is three days ahead and moved five days ahead, so the two remind times can be told
		// apart.
		String kept = future(3, "yyyy-MM-dd HH:mm"), moved = future(5, "yyyy-MM-dd HH:mm");
		DetectService detects = new DetectService(app);
		String firstDetect = detects.addDetect(caseKey, "2024-01-01", "2024-02-01", kept, "", null, false);
		String secondDetect = detects.addDetect(caseKey, "2024-03-01", "2024-04-01", kept, "", null, false);
		detects.updateDetect(caseKey, secondDetect, "2024-03-01", "2024-04-01", moved, "", null, false);
		CheckService checks = new CheckService(app);
		String firstCheck = checks.addCheck(caseKey, "2024-01-01", "2024-02-01", kept, "", null, false);
		String secondCheck = checks.addCheck(caseKey, "2024-03-01", "2024-04-01", kept, "", null, false);
		checks.updateCheck(caseKey, secondCheck, "2024-03-01", "2024-04-01", moved, "", null, false);
		String remindOf = "select remind_time from fls_remind_time where data_key=?";
		assertEquals(kept, one(remindOf, firstDetect));
		// Each reminder row is found by the key of its detention or check, so each lookup returns
		// exactly that record's remind time.
		assertEquals(moved, one(remindOf, secondDetect));
		assertEquals(kept, one(remindOf, firstCheck));
		assertEquals(moved, one(remindOf, secondCheck));
		// A check without an end date takes a new begin date.
		checks.updateCheck(caseKey, firstCheck, "2024-01-05", "", "", "", null, false);
		// With an empty end date and an empty remind time, updateCheck still stores the new begin
		// date.
		assertEquals("2024-01-05", one("select register_begin_date from fls_check where check_key=?", firstCheck));
	}

	// ---------------------------------------------------------------- K7

	@Test
	public void workspaceShowsThisMonthAndThisWeeksHearingsAndTheQrCard() throws Exception {
		// Sets up one case with this month's charge, a hearing later today, a saved login and a QR
		// name, then reads the workspace's totals, week list and QR card.
		Context app = RuntimeEnvironment.getApplication();
		String caseKey = addCase("He Er", 1);
		addCharge(caseKey, 300);
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		// The hearing falls on today, so it counts in this week's hearings. Its remind time is
		// empty.
		addStoredHearing(caseKey, today + " 23:59", "");
		LawyerService lawyer = new LawyerService(app);
		// The login status and the QR attribute are written before the screen is built, because
		// the screen reads them when created.
		LoginStatusHelper.saveLoginedStatus(app.getSharedPreferences("login", 0),
				lawyer.getLoginLawyerKey(), "13800000000", true);
		new QrCodeLawyerInfoSP(app).updateAttrValue("name", "Lawyer He");

		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		idle();
		assertEquals("记录案件总数：1", text(index, R.id.index_case_num));
		// The income total is the one charge of 300, shown without decimals.
		assertEquals("收款记录总额：300", text(index, R.id.index_case_income));
		assertTrue(text(index, R.id.index_this_week_sumary).endsWith("开庭数：1"));
		ListView week = (ListView) index.findViewById(R.id.index_list_view);
		assertEquals("He Er", ((TextView) week.getAdapter().getView(0, null, week).findViewById(R.id.clientName)).getText().toString());
		ImageView qr = (ImageView) index.findViewById(R.id.index_QRCode);
		assertEquals(View.VISIBLE, qr.getVisibility());
		// The QR card is visible and its drawable holds a bitmap, so a code was drawn.
		assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());

		// its add button opens the case screen
		click(index, R.id.index_list_add_btn);
		// The add button starts the case screen for a result.
		assertEquals(CaseBaseActivity.class.getName(),
				shadowOf(index).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/**
	 * A charge received now and one received years earlier on the same case. The workspace income
	 * counts only this month's charge.
	 */
	@Test
	public void workspaceIncomeCountsOnlyTheChargesOfThisMonth() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String caseKey = addCase("Lu Shi", 1);
		addCharge(caseKey, 300);
		LawyerService lawyer = new LawyerService(app);
		// addChargeRecord returns true once the row is stored. Its receive time is fixed far from
		// the current month.
		assertTrue(new ChargeRecordService(app).addChargeRecord(lawyer.getLoginLawyerKey(), lawyer.getLawyerLoginName(),
				caseKey, "2020-01-05 10:00", 200, "", PageTypeConstant.Case_Client.getId()));

		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		idle();
		// Only the 300 received this month is counted, not the 200 from the earlier date.
		assertEquals("收款记录总额：300", text(index, R.id.index_case_income));
	}

	@Test
	public void olderChargeAndLogScreensStoreForTheCase() throws Exception {
		// The older charge and log screens are opened with only a case key, typed into, and saved
		// by their save buttons.
		String caseKey = addCase("Lu Er", 1);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseChargeRecordAddActivity.class)
				.putExtra(ChargeRecordFields.case_key.toString(), caseKey);
		Activity charge = Robolectric.buildActivity(CaseChargeRecordAddActivity.class, in).setup().get();
		((Button) charge.findViewById(R.id.caseChargeRecordAdd_btn_chooseDate)).setText("2024-05-01");
		((EditText) charge.findViewById(R.id.caseChargeRecordAdd_txt_chargeNum)).setText("250");
		((EditText) charge.findViewById(R.id.caseChargeRecordAdd_txt_note)).setText("Retainer");
		((Spinner) charge.findViewById(R.id.caseChargeRecordAdd_spin_chargeType)).setSelection(2, false);
		// Saving a date with no time stores it with " 00:00" added. The spinner's position 2 is
		// stored as charge_type 2.
		click(charge, R.id.caseChargeRecordAdd_btn_save);
		assertTrue(charge.isFinishing());
		assertEquals(1, count("fls_charge_record", "case_key=? and charge_num=250 and receive_time=? and note=? and charge_type=2",
				caseKey, "2024-05-01 00:00", "Retainer"));

		in = new Intent(RuntimeEnvironment.getApplication(), CaseLogAddActivity.class)
				.putExtra(CaseLogFields.case_key.toString(), caseKey);
		Activity log = Robolectric.buildActivity(CaseLogAddActivity.class, in).setup().get();
		((Button) log.findViewById(R.id.case_log_btn_startDate)).setText("2024-05-02");
		((Button) log.findViewById(R.id.case_log_btn_startTime)).setText("08:15");
		((EditText) log.findViewById(R.id.case_log_txt_title)).setText("Hearing prep");
		((EditText) log.findViewById(R.id.case_log_txt_content)).setText("Read the file");
		click(log, R.id.btn_save);
		// The log's separate date and time buttons are joined with a space into start_time.
		assertEquals(1, count("fls_case_log", "case_key=? and start_time=? and title=?", caseKey, "2024-05-02 08:15", "Hearing prep"));
	}

	/**
	 * An existing charge edited to 0 on the older screen blocks back: the screen stays open and
	 * the stored amount is left as it was.
	 */
	@Test
	public void aChargeEditedToZeroStaysOpenOnBack() throws Exception {
		String caseKey = addCase("Lu San", 1);
		addCharge(caseKey, 120);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseChargeRecordAddActivity.class)
				.putExtra(ChargeRecordFields.case_key.toString(), caseKey)
				.putExtra(ChargeRecordFields.charge_record_key.toString(),
						one("select charge_record_key from fls_charge_record where case_key=?", caseKey));
		Activity charge = Robolectric.buildActivity(CaseChargeRecordAddActivity.class, in).setup().get();
		((EditText) charge.findViewById(R.id.caseChargeRecordAdd_txt_chargeNum)).setText("0");
		// Back with amount 0 does not finish the screen.
		click(charge, R.id.caseChargeRecordAdd_btn_back);
		assertFalse(charge.isFinishing());
		// The row still holds 120, so nothing was written.
		assertEquals(1, count("fls_charge_record", "case_key=? and charge_num=120", caseKey));
	}

	/**
	 * Writes rows with the old columns filled, marks the database as version 62, and reopens it
	 * through a new helper so the upgrade moves those fields into the text columns.
	 */
	@Test
	public void upgradeFrom62MovesOldFieldsIntoEmptyTexts() throws Exception {
		// The first getInstance creates the tables at the current version. The inserts then fill
		// only the old columns that the upgrade reads.
		SQLiteDatabase db = SQLiteDB.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		String who = "'L1', 'lawyer'";
		db.execSQL("insert into fls_case (case_key, contract_sign_time, create_date, update_date, lawyer_key, lawyer_login_name) values ('C1', '2014-05-06', '2014-05-06', '2014-05-06', " + who + ")");
		db.execSQL("insert into fls_charge_record (charge_record_key, case_key, charge_type, lawyer_key, lawyer_login_name) values ('R1', 'C1', 2, " + who + ")");
		db.execSQL("insert into fls_case_log (case_log_key, case_key, title, create_date, lawyer_key, lawyer_login_name) values ('G1', 'C1', 'Visit', '2014-05-06', " + who + ")");
		db.execSQL("insert into fls_non_lawsuit (nonlawsuit_key, case_key, sign_time, lawyer_key, lawyer_login_name) values ('N1', 'C1', '2014-05-07', " + who + ")");
		db.execSQL("insert into fls_execute (execute_key, case_key, close_time, create_date, lawyer_key, lawyer_login_name) values ('E1', 'C1', '2014-06-01', '2014-05-06', " + who + ")");
		db.execSQL("insert into fls_preserve (preserve_key, case_key, filed_no, lawyer_key, lawyer_login_name) values ('P1', 'C1', 'A1', " + who + ")");
		// Setting the version back to 62 makes the next open run the helper's upgrade from 62.
		db.setVersion(62);
		// Closing the database and clearing the singleton makes the next db() call open a new
		// helper. That new open is what runs the upgrade.
		SQLiteDB.getInstance(RuntimeEnvironment.getApplication()).close();
		org.robolectric.util.ReflectionHelpers.setStaticField(SQLiteDB.class, "mInstance", null);

		// opened again by a new helper, the database is upgraded and its old fields moved
		assertEquals("签约时间：2014-05-06     ", one("select case_note from fls_case"));
		assertEquals("收款方式:转帐    ", one("select note from fls_charge_record"));
		assertEquals("标题：Visit    ", one("select content from fls_case_log"));
		assertEquals("签约时间:2014-05-07    ", one("select service_content from fls_non_lawsuit"));
		assertEquals("结案时间：2014-06-01    ", one("select result from fls_execute"));
		assertEquals("案号:A1    ", one("select result from fls_preserve"));
	}

	// ---------------------------------------------------------------- rules the jobs rest on

	@Test
	public void entriesMissingWhatTheyNeedAreNotStoredOrSent() throws Exception {
		// a new case with edits but no main client name: leaving asks, and quitting stores nothing
		CaseBaseActivity caseBase = Robolectric.buildActivity(CaseBaseActivity.class).setup().get();
		// A new case with only a reason and no client name asks before leaving. The negative
		// answer quits, and no case is stored.
		idle();
		caseBase.txtReason.setText("Contract dispute");
		click(caseBase, R.id.btn_back);
		// Back does not finish at once; it shows the question dialog.
		assertFalse(caseBase.isFinishing());
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(caseBase.isFinishing());
		// count with a null where counts the whole table. No row means nothing was saved.
		assertEquals(0, count("fls_case", null));

		// a charge of a stored case needs an amount above zero
		String caseKey = addCase("Ma Liu", 1);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CaseChargeActivity.class)
				.putExtra("pageFrom", PageTypeConstant.Case_Client.getId())
				.putExtra(CaseFields.case_key.toString(), caseKey);
		// The charge screen for a stored case is started as the case screen starts it, with
		// pageFrom set to Case_Client.
		CaseChargeActivity charge = Robolectric.buildActivity(CaseChargeActivity.class, in).setup().get();
		idle();
		charge.btnChargeChooseDate.setText("2024-04-01 10:00");
		charge.txtChargeNum.setText("0");
		click(charge, R.id.btn_back);
		// Amount 0 keeps the screen open and shows a dialog whose message is the
		// TOAST_MSG_SURE_SAVED4 string.
		assertFalse(charge.isFinishing());
		assertEquals(charge.getString(R.string.TOAST_MSG_SURE_SAVED4),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(0, count("fls_charge_record", null));

		// mail goes only to something that looks like an address
		Intent mailIntent = new Intent(RuntimeEnvironment.getApplication(), CaseLogSendMailActivity.class)
				.putExtra("subject", "工作日志").putExtra("content", "x");
		CaseLogSendMailActivity mail = Robolectric.buildActivity(CaseLogSendMailActivity.class, mailIntent).setup().get();
		((EditText) mail.findViewById(R.id.txtMail)).setText("not-an-address");
		// The typed text is not an address, so the send is refused with a toast and the screen
		// stays.
		click(mail, R.id.btnSend);
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(mail.isFinishing());

		// a court-stage screen started without its type only says so
		Robolectric.buildActivity(JudgeActivity.class).setup();
		// Without the type extra, the screen only shows an error toast, checked here by its text.
		assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkClientsEnteredBeforeTheFirstSaveShowOnTheStoredCheck() throws Exception {
		// A co-party entered on the check screen before the case is first saved is stored with the
		// check. Reopening the stored check shows it.
		CaseBaseActivity caseBase = Robolectric.buildActivity(CaseBaseActivity.class).setup().get();
		idle();
		((EditText) caseBase.findViewById(R.id.client_name)).setText("Han Ying");
		click(caseBase, R.id.caseLawsuit_btn_check);
		Intent request = shadowOf(caseBase).getNextStartedActivityForResult().intent;
		Activity check = Robolectric.buildActivity(CheckActivity.class, request).setup().get();
		idle();
		// This button adds a party row whose client_name field is then typed into.
		click(check, R.id.caseBase_btn_addClient);
		((EditText) check.findViewById(R.id.client_name)).setText("Prosecutor Liu");
		click(check, R.id.btn_back);
		// The check's result goes back to the case screen before that screen saves, so the temp
		// check, with its party, is written with the case.
		returnResult(caseBase, request, check);
		click(caseBase, R.id.btn_back);
		String caseKey = one("select case_key from fls_case");

		Intent stored = new Intent(RuntimeEnvironment.getApplication(), CheckActivity.class)
				.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.Check.getValue())
				.putExtra(CaseFields.case_key.toString(), caseKey);
		Activity again = Robolectric.buildActivity(CheckActivity.class, stored).setup().get();
		idle();
		// The stored check's screen shows the party name that was entered before the case existed.
		assertEquals("Prosecutor Liu", ((EditText) again.findViewById(R.id.client_name)).getText().toString());
	}

	@Test
	public void detectAndCheckRemarksEnteredBeforeTheFirstSaveAreStored() throws Exception {
		// The remarks typed on detention and check screens for an unsaved case are kept and
		// written when the case is first saved.
		CaseBaseActivity caseBase = Robolectric.buildActivity(CaseBaseActivity.class).setup().get();
		idle();
		((EditText) caseBase.findViewById(R.id.client_name)).setText("Han Ying");
		enterService(caseBase, R.id.caseLawsuit_btn_detect, R.id.txt_remark, "Detained");
		enterService(caseBase, R.id.caseLawsuit_btn_check, R.id.txt_remark, "Under review");
		// Back saves the case, which has a client name, and moves both temp services into their
		// tables.
		click(caseBase, R.id.btn_back);
		String caseKey = one("select case_key from fls_case");
		assertEquals(1, count("fls_detect", "case_key=? and remark=?", caseKey, "Detained"));
		assertEquals(1, count("fls_check", "case_key=? and remark=?", caseKey, "Under review"));
	}

	// ---------------------------------------------------------------- helpers

	private static void idle() {
		// Runs every task due on the main looper, including results posted by AsyncTasks whose
		// background part ran inline.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		// The resource entry name goes into the failure message, so a missing view is named.
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
		// performClick returns true only when a click listener handled the click, so a view
		// without a listener fails here.
		assertTrue(v.performClick());
		idle();
	}

	/** Hands a finished child screen's result back to the screen that started it for a result. */
	private static void returnResult(Activity parent, Intent request, Activity child) {
		// The request intent matches the result to the startActivityForResult call that produced
		// it. The child's code and data are passed unchanged.
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** Opens a service from the hub, types one field, leaves by back and hands the result to the hub. */
	private static void enterService(Activity hub, int button, int field, String value) {
		// The request is the intent the hub started. Building the screen from it gives it the same
		// extras a real launch would carry.
		click(hub, button);
		Intent request = shadowOf(hub).getNextStartedActivityForResult().intent;
		Activity screen = Robolectric.buildActivity(classOf(request), request).setup().get();
		idle();
		((EditText) screen.findViewById(field)).setText(value);
		click(screen, R.id.btn_back);
		// The short class name in the message shows which service screen failed to finish on back.
		assertTrue(request.getComponent().getShortClassName(), screen.isFinishing());
		returnResult(hub, request, screen);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Each call adds one hearing row and fills the last child of the container, so repeated calls
	 * fill one new row each.
	 */
	private static void addHearing(Activity judge, String hearing, String remind, String place) {
		click(judge, R.id.lawsuit_arbitrate_btn_addOpenCourtTime);
		ViewGroup rows = (ViewGroup) judge.findViewById(R.id.lawsuit_arbitrate_openCourtTime_container);
		View row = rows.getChildAt(rows.getChildCount() - 1);
		((Button) row.findViewById(R.id.btn_chooseDate)).setText(hearing);
		((Button) row.findViewById(R.id.btn_notifyDate)).setText(remind);
		((TextView) row.findViewById(R.id.txt_address)).setText(place);
	}

	/**
	 * Adds the given number of days to the current time and formats it with the pattern. With
	 * "yyyy-MM-dd HH:mm", the seconds are dropped, so three days ahead at 10:15:42 becomes that
	 * day at 10:15.
	 */
	private static String future(int days, String pattern) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, days);
		// Locale.US keeps the formatted digits and separators the same on every default locale.
		return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
	}

	/**
	 * Parses in the default time zone, the same one future() formats in, so the two round-trip to
	 * the same minute.
	 */
	private static long time(String yyyyMMddHHmm) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(yyyyMMddHHmm).getTime();
	}

	/**
	 * Fails unless exactly one alarm is scheduled, then returns it. A second or missing alarm is
	 * therefore caught by every test that uses it.
	 */
	private static ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		return shadowOf(am).getScheduledAlarms().get(0);
	}

	/**
	 * Stores a case straight through CaseService for the logged-in lawyer, with the given status
	 * and client name, -1 for the four int arguments and empty strings for the rest. A null key
	 * fails the test.
	 */
	private static String addCase(String client, int status) {
		Context app = RuntimeEnvironment.getApplication();
		LawyerService lawyer = new LawyerService(app);
		String key = new CaseService(app).addCase(lawyer.getLoginLawyerKey(), lawyer.getLawyerLoginName(), "", "",
				-1, -1, -1, -1, status, client, "", "", "", "");
		assertNotNull(key);
		return key;
	}

	/** A case entered on the case screen: the main client's name and phone, saved by back. */
	private static String addCaseOnScreen(String client, String phone) {
		// Saves the case from a new case screen by back, then finds its key by client name. The
		// result is null if the save did not happen.
		CaseBaseActivity caseBase = Robolectric.buildActivity(CaseBaseActivity.class).setup().get();
		idle();
		((EditText) caseBase.findViewById(R.id.client_name)).setText(client);
		((EditText) caseBase.findViewById(R.id.client_phone)).setText(phone);
		click(caseBase, R.id.btn_back);
		return one("select case_key from fls_case where main_client_name=?", client);
	}

	/**
	 * Stores a charge for the case with the current time as its receive time. This puts it in the
	 * current month, which the workspace income relies on.
	 */
	private static void addCharge(String caseKey, float amount) {
		Context app = RuntimeEnvironment.getApplication();
		LawyerService lawyer = new LawyerService(app);
		// The value is the full current date and time, formatted to the minute.
		String month = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
		// The amount is passed as a float. The income test shows that fractions are cut when
		// stored: 450.5 and 49.5 are counted as 450 and 49.
		assertTrue(new ChargeRecordService(app).addChargeRecord(lawyer.getLoginLawyerKey(),
				lawyer.getLawyerLoginName(), caseKey, month, amount, "", PageTypeConstant.Case_Client.getId()));
	}

	/** A first-instance hearing entered on the judge screen of a stored case. */
	private static void addStoredHearing(String caseKey, String hearing, String remind) {
		// Uses the judge screen with a stored case key, so the hearing row, its reminder and its
		// alarm are written at once.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), JudgeActivity.class)
				.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.FirstTrial.getValue())
				.putExtra(CaseFields.case_key.toString(), caseKey);
		JudgeActivity judge = Robolectric.buildActivity(JudgeActivity.class, in).setup().get();
		idle();
		addHearing(judge, hearing, remind, "Court No. 1");
		click(judge, R.id.btn_back);
		// RESULT_OK shows that the screen saved and finished before the caller goes on.
		assertEquals(Activity.RESULT_OK, shadowOf(judge).getResultCode());
	}

	/**
	 * Polls up to 300 times with 10 ms sleeps, about three seconds, idling each time. It returns
	 * once the list is visible, has an adapter and holds exactly the wanted row count, and fails
	 * otherwise.
	 */
	private static ListView waitForRows(Activity activity, int listId, int rows) throws InterruptedException {
		ListView list = null;
		for (int i = 0; i < 300; i++) {
			idle();
			list = (ListView) activity.findViewById(listId);
			if (list != null && list.getVisibility() == View.VISIBLE && list.getAdapter() != null && rows(list) == rows) {
				return list;
			}
			// Sleeping gives the pool threads time to finish before the looper is idled again.
			Thread.sleep(10);
		}
		throw new AssertionError("list never had " + rows + " rows");
	}

	/** Waits until every list load handed to the app's thread pool has finished and been shown. */
	private static void settle() throws InterruptedException {
		// Reads the app's static pool and waits until its completed-task count catches up with its
		// task count, which means no load is queued or running. Then it idles once more so their
		// posted results are shown.
		java.util.concurrent.ThreadPoolExecutor pool = org.robolectric.util.ReflectionHelpers.getStaticField(
				com.quadano.component.thread.pool.ThreadPool.class, "fixedThreadPool");
		waitUntil(() -> pool.getCompletedTaskCount() == pool.getTaskCount());
		idle();
	}

	/**
	 * Polls the condition up to 300 times, idling before each check and sleeping 10 ms between
	 * them. It fails if the condition never becomes true.
	 */
	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("condition never met");
	}

	/**
	 * A header or footer, such as a load-more row, wraps the adapter in HeaderViewListAdapter.
	 * Unwrapping it counts only the data rows.
	 */
	private static int rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
	}

	@SuppressWarnings("unchecked")
	private static String rowField(ListView list, int position, CaseFields field) {
		ListAdapter a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return ((Map<String, String>) a.getItem(position)).get(field.toString());
	}

	/**
	 * Scans the data rows for the case key and returns its position, or -1 when the case is not
	 * listed.
	 */
	private static int rowOf(ListView list, String caseKey) {
		for (int i = 0; i < rows(list); i++) {
			if (caseKey.equals(rowField(list, i, CaseFields.case_key))) {
				return i;
			}
		}
		return -1;
	}

	/** The context-menu item the list's menu adds for a row. */
	private static MenuItem menuItem(final int group, final int item, final int position) {
		// A dynamic proxy answers getGroupId, getItemId and getMenuInfo. Any other method returns
		// false if it returns boolean and null otherwise, so the menu handler gets only what a
		// long-press menu item would tell it.
		return (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(),
				new Class<?>[] { MenuItem.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getGroupId":
						return group;
					case "getItemId":
						return item;
					case "getMenuInfo":
						// The menu info has no target view, and both position and id are the row
						// position.
						return new AdapterView.AdapterContextMenuInfo(null, position, position);
					default:
						return method.getReturnType() == boolean.class ? false : null;
					}
				});
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static GreenMail startSmtp() throws Exception {
		// Binds port 0 to get a free loopback port, then closes the socket so GreenMail can bind
		// it.
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		GreenMail smtp = new GreenMail(
				new ServerSetup(port, "127.0.0.1", "smtp"));
		smtp.start();
		// Registers the app's configured sender address and password as a GreenMail user, so the
		// app's login with those credentials is accepted.
		smtp.setUser(MailConfig.mailFrom, MailConfig.mailFrom,
				MailConfig.mailPassword);
		// The property is set only after the server has started, so mail sent from then on reaches
		// this port.
		System.setProperty("quadano.smtp", "127.0.0.1:" + port);
		return smtp;
	}

	private static SQLiteDatabase db() {
		// Shares the helper singleton with the app, so reads see the app's writes on the same
		// connection.
		return SQLiteDB.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
	}

	private static int count(String table, String where, String... args) {
		// With a null where, the whole table is counted. The args fill the ? placeholders in
		// order.
		Cursor c = db().rawQuery("select count(*) from " + table + (where == null ? "" : " where " + where), args);
		try {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			c.close();
		}
	}

	/**
	 * Returns the first column of the first row as a string, or null when the query finds no row.
	 * The cursor is closed in every case.
	 */
	private static String one(String sql, String... args) {
		Cursor c = db().rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
