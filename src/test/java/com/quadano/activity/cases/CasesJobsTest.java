/*
 * Drives the app's case tab end to end under Robolectric, starting each screen from the Intent the
 * screen before it recorded, so the intents and extras the app builds are exercised too. A test
 * seeds the shared SQLite database through the repositories or through the screens, builds
 * MainActivity, switches to the case page and walks on from there. Results of child screens are
 * handed back by hand with receiveResult, and checks cover both what the views show and what rows
 * the SQL helpers read back. Posted and background work is let through by idling the main looper
 * in settle and waitForAsync. Every test uses one database singleton, so clearTables empties the
 * tables first.
 */
package com.quadano.activity.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.MainActivity;
import com.quadano.activity.index.CaseIncomeListActivity;
import com.quadano.activity.index.CaseListActivity;
import com.quadano.activity.index.SearchActivity;
import com.quadano.data.CaseRepositoryImpl;
import com.quadano.data.QuadanoDbHelper;
import com.quadano.model.CaseDetail;
import com.quadano.model.CaseRecord;
import com.quadano.model.Charge;
import com.quadano.model.Contact;
import com.quadano.model.Court;
import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tab B (cases, V3): C1 case list, C2 case record, C3 stages, C4 court sessions, C5 search and
 * income, C6 contacts; then the rules those jobs rest on. Every screen is started from the one
 * before it, as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CasesJobsTest {

	/**
	 * Kept so returnToList can pause and resume the same host that openCasesTab built.
	 */
	private ActivityController<MainActivity> mainController;
	private MainActivity main;
	/**
	 * The page the host registers under "B"; every list lookup and tab button click goes through
	 * it.
	 */
	private CaseListActivity list;

	@Before
	public void clearTables() {
		// Same singleton that value() reads from, so rows deleted here are gone for the helpers
		// too.
		SQLiteDatabase db = QuadanoDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (String t : new String[] { "appcase", "appcasedetail", "appcasedetailsub", "appcharge", "appclock",
				"appcontact", "appcourt", "appmediadata", "appnote" }) {
			// Rows are deleted rather than tables dropped, so the schema the helper created stays
			// in place between tests.
			db.execSQL("DELETE FROM " + t);
		}
		// The one-time status tips of the case list count as seen: CaseAdapter keeps the last tip in a
		// static field, which must not outlive the test that showed it.
		ApplicationUtil.setShareValue(RuntimeEnvironment.getApplication(), "quadano", "case_complete_NO", "0");
		ApplicationUtil.setShareValue(RuntimeEnvironment.getApplication(), "quadano", "case_complete_YES", "1");
	}

	// ------------------------------------------------------------------ C1 + C2

	@Test
	public void c2_newCaseWithContactChargeAndNoteIsListed() throws Exception {
		// With the tables just cleared the list has no row, so its empty view must be the one
		// showing.
		openCasesTab();
		assertEquals(View.VISIBLE, list.findViewById(R.id.case_record_empty).getVisibility());
		// The add button's Intent is recorded on the host, not on the list page, which is why
		// open() reads it from main.
		list.findViewById(R.id.add_button).performClick();
		CaseRecordActivity record = open(main, CaseRecordActivity.class);
		text(record, R.id.et_addcase_name, "Zhang San");
		text(record, R.id.et_addcase_phone, "13900000000");
		text(record, R.id.et_addcase_num, "(2015) Min 12");
		text(record, R.id.et_addcase_remarks, "Fee paid in two parts");

		// openForResult only peeks at the request, leaving it queued for the back() call that
		// returns the contact.
		record.findViewById(R.id.tv_addcaseContactTitle).performClick();
		AddContactActivity contact = openForResult(record, AddContactActivity.class);
		text(contact, R.id.contact_person_name, "Li Si");
		text(contact, R.id.contact_person_phone, "13911111111");
		// Spinner position 3 is what reaches the database as job "3" in the checks further down,
		// while the row shows its label.
		choose(contact, R.id.contact_job, 3);
		contact.findViewById(R.id.add_contact_right).performClick();
		back(record, contact);
		ListView contacts = (ListView) record.findViewById(R.id.lv_addcole_list);
		assertEquals("法官", textOf(contacts.getAdapter().getView(0, null, contacts), R.id.tvContactIdentity));

		record.findViewById(R.id.tv_addcase_relatedAppendicTitle).performClick();
		// The attachment tap starts a chooser for result; the test answers the request itself with
		// a file URI instead of running a chooser.
		ShadowActivity.IntentForResult file = shadowOf(record).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, file.intent.getAction());
		shadowOf(record).receiveResult(file.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file:///sdcard/Download/contract.pdf")));
		ListView files = (ListView) record.findViewById(R.id.lv_addcole_relatedAppendix_list);
		// The row shows only the last path segment, while appmediadata keeps the URI's path
		// without the scheme, as the later query checks.
		assertEquals("contract.pdf", textOf(files.getAdapter().getView(0, null, files), R.id.textContent));

		record.findViewById(R.id.tv_add_choseCharge).performClick();
		ChargeRecordActivity charge = openForResult(record, ChargeRecordActivity.class);
		// Confirms whatever date-time the dialog offers; the charge needs a date before its amount
		// is accepted.
		pickNow(charge, R.id.case_charge_name);
		text(charge, R.id.case_charge_sum, "500");
		charge.findViewById(R.id.title_bar_save).performClick();
		back(record, charge);
		// The summary counts the one charge and sums its money: one item, 500 in total.
		assertEquals("（1条，共500元）", textOf(record, R.id.tv_add_charge_detail));

		record.findViewById(R.id.tv_addcase_addNote).performClick();
		CaseAddNoteActivity note = openForResult(record, CaseAddNoteActivity.class);
		text(note, R.id.et_content, "Ask the clerk for the file");
		note.findViewById(R.id.tv_save).performClick();
		back(record, note);
		assertEquals("（1条）", textOf(record, R.id.tv_add_noteCaseDetail));

		// Only this save writes the case; contact, file, charge and note were held on the screen
		// until now.
		record.findViewById(R.id.btn_addcase_save).performClick();
		assertEquals("恭喜，添加数据成功", ShadowToast.getTextOfLatestToast());
		assertTrue(record.isFinishing());

		// The record screen was never routed through the host, so the list only reloads after the
		// host is paused and resumed.
		returnToList();
		ListView rows = (ListView) list.findViewById(R.id.case_record_list);
		assertEquals(1, rowCount(rows));
		// The row title joins the main contact's name and the case number with a space.
		assertEquals("Zhang San (2015) Min 12", textOf(row(rows, 0), R.id.name));
		// The case number is stored in the reason column, and the case id found by it keys every
		// child table below.
		String caseId = value("SELECT id FROM appcase WHERE reason=?", "(2015) Min 12");
		// The main contact is the one flagged if_main=1, and it hangs off the case through
		// data_id.
		assertEquals("Zhang San", value("SELECT name FROM appcontact WHERE data_id=? AND if_main=1", caseId));
		assertEquals("3", value("SELECT job FROM appcontact WHERE data_id=? AND name='Li Si'", caseId));
		assertEquals("/sdcard/Download/contract.pdf", value("SELECT local_path FROM appmediadata WHERE data_id=?", caseId));
		assertEquals("500", value("SELECT money FROM appcharge WHERE data_id=?", caseId));
		// Notes link back through case_id, while contacts, files and charges use data_id.
		assertEquals("Ask the clerk for the file", value("SELECT remark FROM appnote WHERE case_id=?", caseId));
		// Reopening the first row reloads the stored remarks into the record screen.
		assertEquals("Fee paid in two parts", textOf(openRow(0), R.id.et_addcase_remarks));
	}

	/**
	 * Seeds one plain case and one with a stage, hearing, reminder, charge and note, so deleting
	 * the second one can be checked table by table.
	 */
	@Test
	public void c1_tappingTheStatusClosesTheCaseAndDeleteRemovesItsDetails() throws Exception {
		String keep = storeCase("Keep Me", "(2014) 1");
		// Without the pause both cases could share a create time, and the newest-first order
		// checked below would not be fixed.
		Thread.sleep(1100); // create dates have second precision; the listing sorts on them
		String gone = storeCaseWithStage("Drop Me");
		openCasesTab();
		ListView rows = (ListView) list.findViewById(R.id.case_record_list);
		assertEquals(2, rowCount(rows));

		// both are open (status 0): the newest first; a tap on its status marker closes it
		assertEquals(gone, ((CaseRecord) rows.getItemAtPosition(0)).getId());
		// The status marker sits in the row's left layout; its click handler changes the status.
		row(rows, 0).findViewById(R.id.leftLayout).performClick();
		// Advancing the clock by 400 ms runs delayed work, and settle then lets the reload that
		// follows land.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		settle();
		assertEquals("操作成功。", ShadowToast.getTextOfLatestToast());
		// Status is stored as text, so the closed case reads back as "1".
		assertEquals("1", value("SELECT status FROM appcase WHERE id=?", gone));
		// closed cases sort after open ones
		assertEquals(gone, ((CaseRecord) rows.getItemAtPosition(1)).getId());

		// The second row is now the closed case, deleted from its long-press menu by the item's
		// text.
		longPressAndChoose(row(rows, 1), "删除该条记录");
		assertEquals(1, rowCount(rows));
		assertEquals(keep, ((CaseRecord) rows.getItemAtPosition(0)).getId());
		// Deleting a case removes its stage, the hearing under it, the hearing's reminder, its
		// charge and its note. Only the kept case's single contact survives, which is why exactly
		// one appcontact row remains and it points at that case.
		assertEquals(0, count("SELECT count(*) FROM appcase WHERE id=?", gone));
		assertEquals(0, count("SELECT count(*) FROM appcasedetail WHERE case_id=?", gone));
		assertEquals(0, count("SELECT count(*) FROM appcourt"));
		assertEquals(0, count("SELECT count(*) FROM appclock"));
		assertEquals(0, count("SELECT count(*) FROM appcharge"));
		assertEquals(0, count("SELECT count(*) FROM appnote"));
		assertEquals(1, count("SELECT count(*) FROM appcontact"));
		assertEquals(keep, value("SELECT data_id FROM appcontact"));
	}

	/**
	 * Eleven cases exceed one page of ten, so one more row must arrive only after the user scrolls
	 * to the end.
	 */
	@Test
	public void c1_scrollingToTheEndLoadsTheNextPage() throws Exception {
		for (int i = 1; i <= 11; i++) {
			storeCase("Client " + i, "(2016) " + i);
		}
		openCasesTab();
		ListView rows = (ListView) list.findViewById(R.id.case_record_list);
		// The first page holds 10 rows; rowCount skips the footer that the wrapping adapter adds.
		assertEquals(10, rowCount(rows));
		// the user scrolls until the footer shows and lets go
		rows.setSelection(rows.getCount() - 1);
		// Lays out the list at the new selection so the footer counts as visible when the scroll
		// state changes.
		shadowOf(Looper.getMainLooper()).idle();
		((android.widget.AbsListView.OnScrollListener) rows).onScrollStateChanged(rows,
				android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The list view is itself the scroll listener; going idle at the end starts the next page
		// load, and settle lets it land, giving 10 + 1 = 11 rows.
		settle();
		assertEquals(11, rowCount(rows));
	}

	// ------------------------------------------------------------------ C3

	@Test
	public void c3_firstInstanceStageGetsAHearingWithItsReminder() throws Exception {
		// storeCase writes no stage, so the one appcasedetail row counted at the end must come
		// from this test's saves.
		String caseId = storeCase("Wang Wu", "(2016) 3");
		openCasesTab();
		CaseRecordActivity record = openRow(0);
		assertEquals("Wang Wu", textOf(record, R.id.et_addcase_name));

		// This button opens the stage screen for result; its header names the stage it edits.
		record.findViewById(R.id.btn_lt_onTrial).performClick();
		CaseTypeSixActivity stage = openForResult(record, CaseTypeSixActivity.class);
		assertEquals("一审", textOf(stage, R.id.case_header_title));
		text(stage, R.id.referee_name_input, "(2016) First 9");
		stage.findViewById(R.id.add_case_btnOk).performClick();
		back(record, stage);
		// A stored stage turns its button's text white, which marks that the stage now has data.
		assertEquals(record.getResources().getColor(R.color.white),
				((Button) record.findViewById(R.id.btn_lt_onTrial)).getCurrentTextColor());
		// This stage is stored with detail_type 5, and its number goes into value1.
		String detailId = value("SELECT id FROM appcasedetail WHERE case_id=? AND detail_type=5", caseId);
		assertEquals("(2016) First 9", value("SELECT value1 FROM appcasedetail WHERE id=?", detailId));

		// the stored stage opens with its number; a hearing added there is stored at once
		record.findViewById(R.id.btn_lt_onTrial).performClick();
		stage = openForResult(record, CaseTypeSixActivity.class);
		assertEquals("(2016) First 9", textOf(stage, R.id.referee_name_input));
		// The hearing screen is started from the stage screen, so its result goes back to the
		// stage and not to the record screen.
		stage.findViewById(R.id.preserve_add_btn).performClick();
		CaseDetailOpenCourtActivity hearing = openForResult(stage, CaseDetailOpenCourtActivity.class);
		// Both buttons keep the confirmed date-time as their text, and that text is what the
		// database must hold.
		String opens = pickNow(hearing, R.id.btn_open_court_time);
		String reminds = pickNow(hearing, R.id.btn_end_date);
		text(hearing, R.id.et_court_time, "Court room 4");
		hearing.findViewById(R.id.tv_save).performClick();
		back(stage, hearing);
		ListView hearings = (ListView) stage.findViewById(R.id.preserve_list);
		assertEquals(opens, textOf(hearings.getAdapter().getView(0, null, hearings), R.id.event_time));
		// The hearing is keyed to the stage by detail_id, and its reminder is keyed to the
		// hearing's own id through appclock.data_id.
		String courtId = value("SELECT id FROM appcourt WHERE detail_id=?", detailId);
		assertEquals(opens, value("SELECT execute_date FROM appcourt WHERE id=?", courtId));
		assertEquals("Court room 4", value("SELECT address FROM appcourt WHERE id=?", courtId));
		assertEquals(reminds, value("SELECT alarm_date FROM appclock WHERE data_id=?", courtId));
		stage.findViewById(R.id.add_case_btnOk).performClick();
		back(record, stage);
		// Saving the stage a second time updates its row rather than adding one, so the count
		// stays 1.
		assertEquals(1, count("SELECT count(*) FROM appcasedetail WHERE case_id=?", caseId));
	}

	/**
	 * The same letter and digit are typed into both fields, so any difference in what they keep
	 * comes from their own input rules.
	 */
	@Test
	public void c3_preservationTakesACaseNumberWithLettersAndADigitAmount() throws Exception {
		storeCase("Zhou Ba", "(2016) 5");
		openCasesTab();
		CaseRecordActivity record = openRow(0);
		record.findViewById(R.id.btn_lt_saveCase).performClick();
		CaseTypeSixActivity stage = openForResult(record, CaseTypeSixActivity.class);
		for (int field : new int[] { R.id.referee_name_input, R.id.preserve_amount_input }) {
			EditText input = (EditText) stage.findViewById(field);
			input.requestFocus();
			// Key events go through the field's key listener and filters, which setText in text()
			// would bypass.
			input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
			input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
		}
		assertEquals("a1", textOf(stage, R.id.referee_name_input));
		// Of "a" and "1" the amount field keeps only the digit, while the case-number field takes
		// both.
		assertEquals("1", textOf(stage, R.id.preserve_amount_input));
	}

	/**
	 * A deadline stage stores its start date on the stage row and its reminders in appclock, both
	 * for the stage and for each deadline added under it.
	 */
	@Test
	public void c3_prosecutionReviewKeepsItsDeadlinesAndReminders() throws Exception {
		String caseId = storeCase("Sun Qi", "(2016) 8");
		openCasesTab();
		CaseRecordActivity record = openRow(0);
		record.findViewById(R.id.btn_lt_withcases).performClick();
		CaseTypeThreeActivity stage = openForResult(record, CaseTypeThreeActivity.class);
		String start = pickDate(stage, R.id.base_start_date);
		String alarm = pickNow(stage, R.id.base_deadline_date);
		stage.findViewById(R.id.title_bar_save).performClick();
		back(record, stage);
		// This stage type is stored with detail_type 3; the start date lands in value1 and its
		// reminder is keyed by the stage's id.
		String detailId = value("SELECT id FROM appcasedetail WHERE case_id=? AND detail_type=3", caseId);
		assertEquals(start, value("SELECT value1 FROM appcasedetail WHERE id=?", detailId));
		assertEquals(alarm, value("SELECT alarm_date FROM appclock WHERE data_id=?", detailId));

		record.findViewById(R.id.btn_lt_withcases).performClick();
		CaseTypeThreeActivity again = openForResult(record, CaseTypeThreeActivity.class);
		assertEquals(start, textOf(again, R.id.base_start_date));
		// Reopened, the stage shows its stored start date; adding a deadline starts the deadline
		// screen for result.
		again.findViewById(R.id.base_add_deadline_tv).performClick();
		CaseBaseAddInfoActivity deadline = openForResult(again, CaseBaseAddInfoActivity.class);
		String back = pickDate(deadline, R.id.btn_time3);
		String due = pickNow(deadline, R.id.btn_time4);
		deadline.findViewById(R.id.tv_save).performClick();
		back(again, deadline);
		assertEquals(1, ((ListView) again.findViewById(R.id.base_deadline_list)).getAdapter().getCount());
		// A deadline is a sub row with sub_type 1 under the stage; its date is kept in value2 and
		// its reminder keyed by the sub row's own id.
		String subId = value("SELECT id FROM appcasedetailsub WHERE data_id=? AND sub_type=1", detailId);
		assertEquals(back, value("SELECT value2 FROM appcasedetailsub WHERE id=?", subId));
		assertEquals(due, value("SELECT alarm_date FROM appclock WHERE data_id=?", subId));
	}

	/**
	 * Nothing is stored until the new case is saved, so the stage and both deadlines wait on the
	 * screens and must all get their reminders at that one save.
	 */
	@Test
	public void c3_deadlinesOfANewCaseGetTheirRemindersWhenItIsSaved() throws Exception {
		openCasesTab();
		list.findViewById(R.id.add_button).performClick();
		CaseRecordActivity record = open(main, CaseRecordActivity.class);
		text(record, R.id.et_addcase_name, "Sun Qi");
		record.findViewById(R.id.btn_lt_withcases).performClick();
		CaseTypeThreeActivity stage = openForResult(record, CaseTypeThreeActivity.class);
		String alarm = pickNow(stage, R.id.base_deadline_date);
		// Texts are set directly instead of through dialogs, so each deadline carries a known,
		// distinct value.
		for (String due : new String[] { "2030-01-02 09:00", "2030-02-03 09:00" }) {
			stage.findViewById(R.id.base_add_deadline_tv).performClick();
			CaseBaseAddInfoActivity deadline = openForResult(stage, CaseBaseAddInfoActivity.class);
			// The first ten characters are the date part, e.g. "2030-01-02" from "2030-01-02
			// 09:00".
			text(deadline, R.id.btn_time3, due.substring(0, 10));
			text(deadline, R.id.btn_time4, due);
			deadline.findViewById(R.id.tv_save).performClick();
			back(stage, deadline);
		}
		// the second deadline's reminder is changed; the first stays as it was
		ListView deadlines = (ListView) stage.findViewById(R.id.base_deadline_list);
		// Position 1 is the second deadline; the tap opens the deadline screen for editing.
		deadlines.performItemClick(null, 1, 1);
		CaseBaseAddInfoActivity edit = openForResult(stage, CaseBaseAddInfoActivity.class);
		text(edit, R.id.btn_time4, "2030-02-03 08:00");
		edit.findViewById(R.id.tv_save).performClick();
		back(stage, edit);
		stage.findViewById(R.id.title_bar_save).performClick();
		back(record, stage);
		record.findViewById(R.id.btn_addcase_save).performClick();

		// The tables were cleared, so the single detail_type 3 row is the one this save wrote.
		String detailId = value("SELECT id FROM appcasedetail WHERE detail_type=3");
		assertEquals(alarm, value("SELECT alarm_date FROM appclock WHERE data_id=?", detailId));
		// Finds each deadline's reminder through the sub row's date in value2, joined to appclock
		// by the sub row id.
		String reminder = "SELECT c.alarm_date FROM appcasedetailsub s JOIN appclock c ON c.data_id=s.id WHERE s.value2=?";
		// The first deadline keeps 09:00 and only the second carries the edited 08:00.
		assertEquals("2030-01-02 09:00", value(reminder, "2030-01-02"));
		assertEquals("2030-02-03 08:00", value(reminder, "2030-02-03"));
	}

	// ------------------------------------------------------------------ C4

	@Test
	public void c4_courtSessionLinkedToACaseStaysWithTheCase() throws Exception {
		// The case has no stage yet, so the stage row the session ends up under is created when
		// the session is saved.
		String caseId = storeCase("Wang Wu", "(2016) 3");
		openCasesTab();
		// The court tab is a second list on the same page, and settle lets its load finish before
		// the empty view is checked.
		list.findViewById(R.id.court_button).performClick();
		settle();
		assertEquals(View.VISIBLE, list.findViewById(R.id.case_court_empty).getVisibility());
		// On the court tab the same add button starts the session screen, again through the host.
		list.findViewById(R.id.add_button).performClick();
		CaseOpenCourtActivity session = open(main, CaseOpenCourtActivity.class);
		text(session, R.id.court_name, "District court");
		String opens = pickNow(session, R.id.trial_date_button);
		// Selects a stage for the session; line checks below show it as the row suffix and match
		// it to detail_type 5.
		session.findViewById(R.id.two_radio).performClick();

		// Request code 4 is the case picker; its class is read from the Intent, so whatever screen
		// the app chose gets built.
		session.findViewById(R.id.add_note).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(session).getNextStartedActivityForResult();
		assertEquals(4, pick.requestCode);
		Activity picker = Robolectric.buildActivity(
				Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent)
				.setup().get();
		settle();
		ListView cases = (ListView) picker.findViewById(R.id.record_list);
		// Tapping the first case sets the picker's result, which is then handed to the session
		// screen by hand.
		shadowOf(cases).performItemClick(0);
		shadowOf(session).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("Wang Wu", textOf(session, R.id.contact_name));

		session.findViewById(R.id.save_btn).performClick();
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		returnToList();
		ListView courts = (ListView) list.findViewById(R.id.case_court_list);
		assertEquals(1, rowCount(courts));
		// The court row joins the case's main contact, the court and the stage label.
		assertEquals("Wang Wu,District court 一审", textOf(row(courts, 0), R.id.court_case_name));
		String detailId = value("SELECT id FROM appcasedetail WHERE case_id=? AND detail_type=5", caseId);
		assertEquals(detailId, value("SELECT detail_id FROM appcourt WHERE execute_date=?", opens));

		// opened from the list, the session shows its court and the linked case, and can be edited
		shadowOf(courts).performItemClick(0);
		CaseOpenCourtActivity edit = open(main, CaseOpenCourtActivity.class);
		assertEquals("District court", textOf(edit, R.id.court_name));
		assertEquals(opens, textOf(edit, R.id.trial_date_button));
		assertEquals("Wang Wu", textOf(edit, R.id.contact_name));
		// it shows its stage, and a tap on another stage, which is not stored, changes nothing in sight
		RadioButton stored = (RadioButton) edit.findViewById(R.id.two_radio);
		RadioButton other = (RadioButton) edit.findViewById(R.id.one_radio);
		// shown() gives the index of the image for the radio's current state, so equal indexes
		// mean the same picture on screen.
		int unselected = shown(other);
		assertNotEquals(unselected, shown(stored));
		other.performClick();
		// After the tap the other stage still shows its unselected image, so the stored stage
		// stays the one in sight.
		assertEquals(unselected, shown(other));
		text(edit, R.id.court_name, "Intermediate court");
		edit.findViewById(R.id.save_btn).performClick();
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		// The edit updates the same hearing row under the same stage instead of adding one.
		assertEquals("Intermediate court", value("SELECT address FROM appcourt WHERE detail_id=?", detailId));

		// the case's first-instance stage now holds the session, and opening the case keeps it
		list.findViewById(R.id.case_button).performClick();
		settle();
		CaseRecordActivity record = openRow(0);
		assertEquals(record.getResources().getColor(R.color.white),
				((Button) record.findViewById(R.id.btn_lt_onTrial)).getCurrentTextColor());
		// Opening the case does not duplicate the hearing: still one appcourt row under the stage.
		assertEquals(1, count("SELECT count(*) FROM appcourt WHERE detail_id=?", detailId));
	}

	// ------------------------------------------------------------------ C5

	@Test
	public void c5_searchFindsTheCaseAndIncomeSumsItsCharges() throws Exception {
		// Two cases, only the first charged, so the search and the income list have one match each
		// to find.
		String caseId = storeCase("Wang Wu", "(2016) 3");
		storeCase("Zhou Ba", "(2016) 4");
		// addCharge writes a single charge of 800 against the first case.
		new com.quadano.data.CaseExtraRepositoryImpl(RuntimeEnvironment.getApplication(), "default")
				.addCharge(caseId, "2016-01-02 10:00", "800", "advance");
		openCasesTab();

		list.findViewById(R.id.forward_button).performClick();
		SearchActivity search = open(main, SearchActivity.class);
		text(search, R.id.search_client_text, "Nobody");
		search.findViewById(R.id.case_list_search_btn).performClick();
		// The search runs in the background behind a progress dialog, which waitForAsync waits
		// out.
		waitForAsync();
		assertEquals("抱歉，没有查到数据。", ShadowToast.getTextOfLatestToast());
		text(search, R.id.search_client_text, "Wang");
		search.findViewById(R.id.case_list_search_btn).performClick();
		waitForAsync();
		assertEquals("共查询到1条记录,总共已收800元。", textOf(search, R.id.retSummary));
		ListView found = (ListView) search.findViewById(R.id.case_list_view);
		// Item positions count header views first, so the first result sits at the header count;
		// results are maps keyed by column name.
		int first = found.getHeaderViewsCount();
		assertEquals("Wang Wu", ((java.util.Map<?, ?>) found.getItemAtPosition(first)).get("main_client_name"));
		shadowOf(found).performItemClick(first);
		// A tapped result starts the record screen with the case id in the "case_key" extra.
		assertEquals(caseId, shadowOf(search).getNextStartedActivity().getStringExtra("case_key"));

		list.findViewById(R.id.case_income_button).performClick();
		CaseIncomeListActivity income = open(main, CaseIncomeListActivity.class);
		settle();
		// The income title shows the total of all charges, here just the one of 800.
		assertEquals("800", textOf(income, R.id.comm_list_title));
		ListView incomeRows = (ListView) income.findViewById(R.id.comm_list_view);
		// Only the charged case is listed, so one row though two cases are stored.
		assertEquals(1, incomeRows.getAdapter().getCount());
		View incomeRow = incomeRows.getAdapter().getView(0, null, incomeRows);
		assertEquals("Wang Wu", textOf(incomeRow, R.id.name));
		assertEquals("已收800元", textOf(incomeRow, R.id.service));
		shadowOf(incomeRows).performItemClick(0);
		assertEquals(caseId, shadowOf(income).getNextStartedActivity().getStringExtra("case_key"));
	}

	/**
	 * Both contacts contain the search term; the summary must still count one case and 800, not
	 * two cases and 1600.
	 */
	@Test
	public void c5_searchCountsACaseWithTwoMatchingContactsOnce() throws Exception {
		Contact first = new Contact();
		first.setName("Wang Wu");
		first.setIfMain(1);
		Contact second = new Contact();
		second.setName("Wang Liu");
		CaseRecord c = new CaseRecord();
		c.setCaseNumber("(2016) 5");
		c.setContacts(new ArrayList<Contact>(Arrays.asList(first, second)));
		// Saves the case with two contacts directly, only the first flagged as main.
		String caseId = new CaseRepositoryImpl(RuntimeEnvironment.getApplication(),
				ApplicationUtil.getLayerID(RuntimeEnvironment.getApplication())).saveCase(c, null);
		new com.quadano.data.CaseExtraRepositoryImpl(RuntimeEnvironment.getApplication(), "default")
				.addCharge(caseId, "2016-01-02 10:00", "800", "advance");
		openCasesTab();

		list.findViewById(R.id.forward_button).performClick();
		SearchActivity search = open(main, SearchActivity.class);
		text(search, R.id.search_client_text, "Wang");
		search.findViewById(R.id.case_list_search_btn).performClick();
		waitForAsync();
		assertEquals("共查询到1条记录,总共已收800元。", textOf(search, R.id.retSummary));
	}

	// ------------------------------------------------------------------ C6

	@Test
	public void c6_contactPickedFromThePhoneBookIsDialledAndReturned() throws Exception {
		// Registers PhoneBook under the contacts authority, so the app's contact queries are
		// answered by it.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		// The record screen is built on its own; the test needs only its contact button.
		Activity record = Robolectric.buildActivity(CaseRecordActivity.class).setup().get();
		record.findViewById(R.id.tv_addcaseContactTitle).performClick();
		AddContactActivity contact = openForResult(record, AddContactActivity.class);

		// Saving with an empty name is refused with a toast, and the screen stays open.
		contact.findViewById(R.id.add_contact_right).performClick();
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(contact.isFinishing());

		contact.findViewById(R.id.contact_add_from_book).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(contact).getNextStartedActivityForResult();
		// 10091 is the request code of the phone-book pick, started with ACTION_PICK.
		assertEquals(10091, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The returned URI ends in contact id 7, the only id PhoneBook answers for; name and
		// number are then read from it.
		shadowOf(contact).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals("Zhao Liu", textOf(contact, R.id.contact_person_name));
		assertEquals("137 2222 2222", textOf(contact, R.id.contact_person_phone));

		// The dial Intent carries the number exactly as read, spaces included, in a tel: URI.
		contact.findViewById(R.id.contact_phone_call).performClick();
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:137 2222 2222", dial.getData().toString());

		// Position 2 is returned as identityID "2" along with its label in "identity".
		choose(contact, R.id.contact_job, 2);
		contact.findViewById(R.id.add_contact_right).performClick();
		Intent result = shadowOf(contact).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
		assertEquals("Zhao Liu", result.getStringExtra("name"));
		assertEquals("137 2222 2222", result.getStringExtra("phone"));
		assertEquals("2", result.getStringExtra("identityID"));
		assertEquals("对方律师", result.getStringExtra("identity"));
	}

	// ------------------------------------------------------------------ rules

	@Test
	public void chargeAmountMustBeAPositiveNumber() throws Exception {
		// Built alone with no starting Intent, so the screen is in add mode with an empty form.
		ChargeRecordActivity charge = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
		// Zero, a negative amount and text are each refused with the same toast, and the screen
		// stays open; the assert message names the input that failed.
		for (String amount : new String[] { "0", "-5", "abc" }) {
			text(charge, R.id.case_charge_sum, amount);
			charge.findViewById(R.id.title_bar_save).performClick();
			assertEquals("抱歉，金额不能为空！", ShadowToast.getTextOfLatestToast());
			assertFalse(amount, charge.isFinishing());
		}
		text(charge, R.id.case_charge_sum, "300");
		charge.findViewById(R.id.title_bar_save).performClick();
		assertTrue(charge.isFinishing());
		// The accepted charge comes back as a serializable "charge" extra holding the amount as an
		// int.
		assertEquals(300, ((Charge) shadowOf(charge).getResultIntent().getSerializableExtra("charge")).getMoney());
	}

	/**
	 * Each screen is built by itself and saved with its required field left empty; at the end
	 * neither appcase nor appcourt may hold a row.
	 */
	@Test
	public void requiredFieldsAreRefusedAndNothingIsStored() throws Exception {
		CaseRecordActivity record = Robolectric.buildActivity(CaseRecordActivity.class).setup().get();
		text(record, R.id.et_addcase_num, "(2016) 5");
		record.findViewById(R.id.btn_addcase_save).performClick();
		assertEquals("抱歉,主联系人姓名不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(record.isFinishing());

		CaseAddNoteActivity note = Robolectric.buildActivity(CaseAddNoteActivity.class).setup().get();
		note.findViewById(R.id.tv_save).performClick();
		assertEquals("抱歉，笔记不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(note.isFinishing());

		CaseDetailOpenCourtActivity hearing = Robolectric.buildActivity(CaseDetailOpenCourtActivity.class).setup().get();
		text(hearing, R.id.et_court_time, "Room 2");
		hearing.findViewById(R.id.tv_save).performClick();
		assertEquals("抱歉，开庭时间不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(hearing.isFinishing());

		// The deadline screen needs its type and a dataId extra; an empty dataId stands for a
		// stage not yet stored.
		Intent trace = new Intent(RuntimeEnvironment.getApplication(), CaseBaseAddInfoActivity.class)
				.putExtra("type", "add_trace_deadline").putExtra("dataId", "");
		CaseBaseAddInfoActivity deadline = Robolectric.buildActivity(CaseBaseAddInfoActivity.class, trace).setup().get();
		deadline.findViewById(R.id.tv_save).performClick();
		assertEquals("抱歉，退查日期不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(deadline.isFinishing());

		// from "0" with an empty openCourtKey opens the session screen for a new session.
		Intent newSession = new Intent(RuntimeEnvironment.getApplication(), CaseOpenCourtActivity.class)
				.putExtra("from", "0").putExtra("openCourtKey", "");
		CaseOpenCourtActivity session = Robolectric.buildActivity(CaseOpenCourtActivity.class, newSession).setup().get();
		text(session, R.id.court_name, "District court");
		session.findViewById(R.id.save_btn).performClick();
		assertEquals("开庭时间不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(session.isFinishing());

		assertEquals(0, count("SELECT count(*) FROM appcase"));
		assertEquals(0, count("SELECT count(*) FROM appcourt"));
	}

	/**
	 * On a stored case a charge is written as soon as its screen returns, without a save of the
	 * case.
	 */
	@Test
	public void chargeAddedToAStoredCaseCanBeEditedAndDeleted() throws Exception {
		String caseId = storeCase("Wang Wu", "(2016) 3");
		openCasesTab();
		CaseRecordActivity record = openRow(0);
		record.findViewById(R.id.tv_add_choseCharge).performClick();
		ChargeRecordActivity charge = openForResult(record, ChargeRecordActivity.class);
		pickNow(charge, R.id.case_charge_name);
		text(charge, R.id.case_charge_sum, "200");
		charge.findViewById(R.id.title_bar_save).performClick();
		back(record, charge);
		// The charge is already in appcharge although the record screen was never saved.
		assertEquals("200", value("SELECT money FROM appcharge WHERE data_id=?", caseId));

		ListView charges = (ListView) record.findViewById(R.id.lv_AddChargeLish);
		// Lays out the list's children so the item click and getChildAt below find a view.
		shadowOf(charges).populateItems();
		shadowOf(charges).performItemClick(0);
		ChargeRecordActivity edit = openForResult(record, ChargeRecordActivity.class);
		assertEquals("200", textOf(edit, R.id.case_charge_sum));
		text(edit, R.id.case_charge_sum, "300");
		edit.findViewById(R.id.title_bar_save).performClick();
		back(record, edit);
		assertEquals("300", value("SELECT money FROM appcharge WHERE data_id=?", caseId));

		// The long press opens a dialog whose edit label, when tapped, deletes the charge.
		charges.getChildAt(0).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.tv_edit_lable).performClick();
		assertEquals(0, count("SELECT count(*) FROM appcharge"));
		// The summary falls back to zero items and a zero total.
		assertEquals("（0条，共0元）", textOf(record, R.id.tv_add_charge_detail));
	}

	/**
	 * Builds the host itself instead of calling openCasesTab, because settle must not run before
	 * the court tab is chosen.
	 */
	@Test
	public void aPageLoadedBeforeATabSwitchStaysOnItsOwnTab() throws Exception {
		String caseId = storeCase("Wang Wu", "(2016) 3");
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainController.get();
		main.findViewById(R.id.main_tab_case).performClick();
		list = (CaseListActivity) main.activityManager.getActivity("B");
		// the record pages asked for on start are still on their way when the court tab is chosen
		list.findViewById(R.id.court_button).performClick();
		settle();
		ListView records = (ListView) list.findViewById(R.id.case_record_list);
		// The late record page still lands in the record list, and the court list stays empty.
		assertEquals(1, rowCount(records));
		assertEquals(caseId, ((CaseRecord) records.getItemAtPosition(0)).getId());
		assertEquals(View.VISIBLE, list.findViewById(R.id.case_court_empty).getVisibility());
	}

	// ------------------------------------------------------------------ helpers

	/** A minimal phone book: contact 7, "Zhao Liu", with one number. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// MatrixCursor needs as many values per row as projection columns, so only one-column
			// queries get a row here.
			MatrixCursor c = new MatrixCursor(projection);
			// Any query whose first selection argument is not "7" returns an empty cursor.
			if (args != null && "7".equals(args[0])) {
				// A path under /data/phones answers with the number; every other path answers with
				// the name.
				boolean phones = uri.getPath().startsWith("/data/phones");
				c.addRow(new Object[] { phones ? "137 2222 2222" : "Zhao Liu" });
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// The other operations are unused here; they return null or 0 and change nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Builds a fresh host each time, so any state from an earlier screen does not carry over.
	 */
	private void openCasesTab() throws InterruptedException {
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainController.get();
		main.findViewById(R.id.main_tab_case).performClick();
		// The case page is looked up by its key "B" after the tab click has made the host start
		// it.
		list = (CaseListActivity) main.activityManager.getActivity("B");
		settle();
	}

	/** Back on the tab host after another screen: the host and its current page resume. */
	private void returnToList() throws InterruptedException {
		// The cycle is what makes a list that was already loaded pick up rows a child screen
		// saved.
		mainController.pause().resume();
		settle();
	}

	private CaseRecordActivity openRow(int position) {
		ListView rows = (ListView) list.findViewById(R.id.case_record_list);
		// The click is recorded on the host, which is where open() looks for the started Intent.
		shadowOf(rows).performItemClick(position);
		return open(main, CaseRecordActivity.class);
	}

	/** A stored case as the record screen saves it: main contact, case number. */
	private static String storeCase(String name, String number) throws InterruptedException {
		Contact main = new Contact();
		main.setName(name);
		main.setTel("13800000000");
		main.setIfMain(1);
		CaseRecord c = new CaseRecord();
		c.setCaseNumber(number);
		c.setContacts(new ArrayList<Contact>(Arrays.asList(main)));
		// Passing null stages stores the case with no appcasedetail rows.
		new CaseRepositoryImpl(RuntimeEnvironment.getApplication(), ApplicationUtil.getLayerID(RuntimeEnvironment.getApplication()))
				.saveCase(c, null);
		// The id is found by case number and value() returns the first row, so numbers must differ
		// within a test.
		return value("SELECT id FROM appcase WHERE reason=?", number);
	}

	/** A stored case with a charge, a note and a first-instance stage holding a hearing with a reminder. */
	private static String storeCaseWithStage(String name) throws InterruptedException {
		Contact main = new Contact();
		main.setName(name);
		main.setIfMain(1);
		Charge charge = new Charge();
		charge.setChargeDate("2016-01-02 10:00");
		charge.setMoney(100);
		Note note = new Note();
		note.setRemark("Hand in the evidence");
		Court court = new Court();
		court.setExecuteDate("2016-02-03 09:30");
		court.setAlarmDate("2016-02-02 09:00");
		CaseDetail stage = new CaseDetail();
		// Detail type 5 is the same stage the first-instance button stores, so the list treats
		// this as that stage.
		stage.setDetailType(5);
		stage.setCaseNumber("(2016) First 1");
		stage.setCourts(new ArrayList<Court>(Arrays.asList(court)));
		CaseRecord c = new CaseRecord();
		c.setCaseNumber("(2016) 99");
		c.setContacts(new ArrayList<Contact>(Arrays.asList(main)));
		c.setCharges(new ArrayList<Charge>(Arrays.asList(charge)));
		c.setNotes(new ArrayList<Note>(Arrays.asList(note)));
		new CaseRepositoryImpl(RuntimeEnvironment.getApplication(), ApplicationUtil.getLayerID(RuntimeEnvironment.getApplication()))
				.saveCase(c, new ArrayList<CaseDetail>(Arrays.asList(stage)));
		// Exactly one reminder exists afterwards, made from the hearing's alarm date.
		assertEquals(1, count("SELECT count(*) FROM appclock"));
		return value("SELECT id FROM appcase WHERE reason=?", "(2016) 99");
	}

	/** Which image of its button a stage radio shows. */
	private static int shown(RadioButton radio) {
		// findStateDrawableIndex matches the current drawable state against the state list, e.g.
		// index 0 for one state and 1 for another, so two radios can be compared by index.
		return ((StateListDrawable) radio.getButtonDrawable()).findStateDrawableIndex(radio.getDrawableState());
	}

	/**
	 * Each round sleeps so background threads can post results, then idles the looper to run them;
	 * three rounds give about 90 ms in all.
	 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 3; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits (bounded) until the search task has dismissed its progress dialog. */
	private static void waitForAsync() throws InterruptedException {
		// Up to 50 rounds, about 4.5 s of sleep; it returns early when no dialog exists or the
		// latest is hidden, and otherwise ends quietly so the assertions that follow fail.
		for (int i = 0; i < 50; i++) {
			settle();
			Dialog progress = ShadowDialog.getLatestDialog();
			if (progress == null || !progress.isShowing()) {
				return;
			}
		}
	}

	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the Intent, so each started screen can be opened only
		// once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// Built from the recorded Intent so its extras reach the new screen exactly as the app set
		// them.
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	private static <T extends Activity> T openForResult(Activity from, Class<T> cls) {
		// Peeks without removing, so back() can later take the same request and return the result
		// to it.
		ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
		assertNotNull("nothing started from " + from, next);
		assertEquals(cls.getName(), next.intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next.intent).setup().get();
	}

	/** The child finished: its result goes back to the screen that started it. */
	private static void back(Activity from, Activity child) {
		// Must follow its openForResult once; it takes the request, requires the child to be
		// finishing and passes on its result code and Intent.
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * setText skips key listeners and input filters, unlike the key events in the preservation
	 * test.
	 */
	private static void text(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static String textOf(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String textOf(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void choose(Activity a, int spinnerId, int position) {
		((Spinner) a.findViewById(spinnerId)).setSelection(position);
		// The spinner's selection callback is posted, so the looper is idled before anything reads
		// the choice.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the date-time dialog of a button and confirms the time it offers; returns the button's text. */
	private static String pickNow(Activity a, int id) {
		// Whatever time the dialog offers is confirmed, so callers compare against the returned
		// text rather than a fixed value.
		a.findViewById(id).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return textOf(a, id);
	}

	/** Opens the date picker of a button (DatePickerLauncher) and confirms today. */
	private static String pickDate(Activity a, int id) {
		// Idles once before reading the dialog so one shown from posted work is already the
		// latest.
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return textOf(a, id);
	}

	private static void longPressAndChoose(View row, String item) {
		// The long click must be handled, or no menu dialog opens.
		assertTrue(row.performLongClick());
		shadowOf(Looper.getMainLooper()).idle();
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView items = ((AlertDialog) menu).getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			// Menu items are compared by their String.valueOf text; no match throws an
			// AssertionError naming the item.
			if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
				shadowOf(items).performItemClick(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	private static int rowCount(ListView rows) {
		Adapter a = rows.getAdapter();
		// Unwraps the header and footer adapter so a footer row is not counted: 10 cases plus a
		// footer read as 10.
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		// A hidden list counts as having no rows.
		return rows.getVisibility() == View.VISIBLE && a != null ? a.getCount() : 0;
	}

	private static View row(ListView rows, int position) {
		// Lays out children first, since getChildAt finds nothing in a list that was never laid
		// out.
		shadowOf(rows).populateItems();
		// Children are indexed from the first visible row, e.g. position 10 with row 3 first
		// visible is child 7.
		return rows.getChildAt(position - rows.getFirstVisiblePosition());
	}

	private static int count(String sql, String... args) {
		// The query must yield one row whose first column is a number, as count(*) does.
		return Integer.parseInt(value(sql, args));
	}

	private static String value(String sql, String... args) {
		// Arguments bind to the ? placeholders in order; with none, the SQL runs as written.
		Cursor c = QuadanoDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
		try {
			// Fails with the query in the message when no row matches, instead of returning null.
			assertTrue("no row: " + sql, c.moveToFirst());
			// Numbers come back as strings, which is why amounts and statuses are compared as
			// "500" or "1".
			return c.getString(0);
		} finally {
			c.close();
		}
	}
}
