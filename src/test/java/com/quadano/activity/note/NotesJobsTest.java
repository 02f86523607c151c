/*
 * Drives the note screens end to end under Robolectric: tab A's to-do and done lists inside
 * MainActivity, the note editor, the case picker, the desk and its full list, and a note reminder
 * that rings through AppService. Each test builds activities, clicks their views and follows the
 * intents they start with open, openForResult and back, so a screen is only built once the one
 * before it asked for it. Results are checked on screen and in storage: one and count run raw SQL
 * against the QuadanoDbHelper database, while desk notes in fls_note are read back through
 * NoteService. Background loads are waited for with await, which keeps draining the main looper.
 */
package com.quadano.activity.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.AddContactActivity;
import com.quadano.activity.MainActivity;
import com.quadano.activity.index.DeskListActivity;
import com.quadano.activity.index.IndexV2Activity;
import com.quadano.activity.index.NoteListActivity;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.SQLiteDB;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.data.CaseRepositoryImpl;
import com.quadano.data.NoteDaoImpl;
import com.quadano.data.QuadanoDbHelper;
import com.quadano.model.CaseRecord;
import com.quadano.model.Contact;
import com.quadano.model.Note;
import com.quadano.model.db.NoteDO;
import com.quadano.service.CaseService;
import com.quadano.service.LawyerService;
import com.quadano.service.NoteService;
import com.quadano.service.RemindTimeService;
import com.quadano.util.ApplicationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Notes jobs N1-N4: the to-do / done lists of tab A, the note editor, picking a case for a note,
 * and the desk of the fls version with its full lists.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {

	/** The databases are process-wide singletons: start each test from empty note tables. */
	@Before
	public void clearTables() {
		// Only rows are deleted, so the schema the helpers created stays. A new table that a test
		// fills has to be added to one of these lists, or its rows leak into the next test.
		SQLiteDatabase app = QuadanoDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (String t : new String[] { "appnote", "appclock", "appcontact", "appmediadata", "appcase" }) {
			app.execSQL("DELETE FROM " + t);
		}
		// The desk notes and their reminders live in this second database, so clearing appnote
		// alone would leave them visible to the desk tests.
		SQLiteDatabase fls = SQLiteDB.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		fls.execSQL("DELETE FROM fls_note");
		fls.execSQL("DELETE FROM fls_remind_time");
		fls.execSQL("DELETE FROM fls_case");
	}

	// N1 + N2: add a note with a contact and a reminder, see it in to-do, mark it done, delete it.
	@Test
	public void addNoteWithContactAndReminder_markDone_delete() throws Exception {
		// The controller is kept, not just the activity, so the test can pause and resume
		// MainActivity later to make tab A reload.
		ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mc.get();
		// Tab A's list screen lives inside MainActivity and is reached through its activity
		// manager, not started by an intent.
		NoteListActivity list = (NoteListActivity) main.activityManager.getActivity("A");
		// Both lists are private fields, read by reflection, so renaming them in the activity
		// breaks these lookups.
		ListView todo = field(list, "noteList");
		ListView done = field(list, "sharedNoteList");
		// Waiting for the first load to end keeps the add click and the later reload from racing
		// it.
		await(() -> !(Boolean) field(list, "refreshing"));

		list.findViewById(R.id.add_note_button).performClick();
		// The editor is started with a plain startActivity, so open consumes that intent and
		// builds the editor from it.
		NoteAddOrEditActivity editor = open(main, NoteAddOrEditActivity.class);
		assertEquals("待办", text(editor, R.id.title));
		((TextView) editor.findViewById(R.id.content)).setText("Call the court clerk");
		// Whatever time the date dialog offers by default is accepted; the text it leaves is kept
		// and later compared with the stored alarm_date and with the list row.
		pickNow(editor, R.id.end_date);
		String reminder = text(editor, R.id.end_date);
		assertFalse(reminder.isEmpty());
		editor.findViewById(R.id.add_contact_layout).performClick();
		// openForResult only peeks at the request, so back can consume the same request later and
		// deliver the contact screen's result to the editor.
		AddContactActivity contact = openForResult(editor, AddContactActivity.class);
		((TextView) contact.findViewById(R.id.contact_person_name)).setText("Li Si");
		((TextView) contact.findViewById(R.id.contact_person_phone)).setText("13911111111");
		contact.findViewById(R.id.add_contact_right).performClick();
		// Once the result is delivered, the editor's contact list grows by one row, which the next
		// line checks.
		back(editor, contact);
		assertEquals(1, ((ListView) editor.findViewById(R.id.noteContactList)).getAdapter().getCount());
		editor.findViewById(R.id.right_icon).performClick();
		assertEquals("恭喜，笔记保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());

		// Status 0 marks a to-do note. The row id then links the contact and clock rows through
		// their data_id column.
		String id = one("SELECT id FROM appnote WHERE remark=? AND status=0", "Call the court clerk");
		assertEquals("Li Si", one("SELECT name FROM appcontact WHERE data_id=?", id));
		assertEquals(reminder, one("SELECT alarm_date FROM appclock WHERE data_id=?", id));

		// back on tab A the to-do list reloads and shows the note with its reminder
		mc.pause().resume();
		// A count of 2 means the one note plus a footer row; after the note leaves, the count
		// drops to 1.
		await(() -> todo.getAdapter() != null && todo.getAdapter().getCount() == 2);
		Note shown = (Note) todo.getAdapter().getItem(0);
		assertEquals("Call the court clerk", shown.getContent());
		assertEquals(reminder, shown.getRemindTime());

		// tap the status icon: the note is done, it leaves the to-do list
		View row = todo.getAdapter().getView(0, null, todo);
		row.findViewById(R.id.leftLayout).performClick();
		// The status change posts work to the main looper, and the toast and the database update
		// only show after idling.
		idle();
		assertEquals("待办转已办成功。", ShadowToast.getTextOfLatestToast());
		assertEquals("1", one("SELECT status FROM appnote WHERE id=?", id));
		assertEquals(1, todo.getAdapter().getCount()); // the footer only

		// the done tab shows it; delete it from its context menu
		list.findViewById(R.id.shared_note_button).performClick();
		await(() -> done.getAdapter() != null && done.getAdapter().getCount() == 2);
		assertEquals(id, ((Note) done.getAdapter().getItem(0)).getKey());
		// Group 1, item id 1, row position 0 on tab A's context menu deletes the done note, as the
		// three row counts that follow show.
		list.onContextItemSelected(menuItem(1, 1, 0));
		assertEquals("删除成功。", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("SELECT count(*) FROM appnote"));
		// Deleting a note also removes its contact and clock rows, which are found only by
		// data_id.
		assertEquals(0, count("SELECT count(*) FROM appcontact WHERE data_id=?", id));
		assertEquals(0, count("SELECT count(*) FROM appclock WHERE data_id=?", id));
		assertEquals(1, done.getAdapter().getCount());
	}

	// N3: pick a case for a note; the picked case shows and is saved with the note.
	@Test
	public void linkCaseToNote() throws Exception {
		String caseId = saveCase("Wang Wu");
		NoteAddOrEditActivity editor = newNoteEditor();
		((TextView) editor.findViewById(R.id.content)).setText("Bring the contract");
		editor.findViewById(R.id.choose_case).performClick();
		NoteForCaseListActivity picker = openForResult(editor, NoteForCaseListActivity.class);
		ListView cases = (ListView) picker.findViewById(R.id.record_list);
		// The case picker has no extra row, so one saved case gives a count of 1.
		await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 1);
		// A null view with position 0 and id 0 is enough for the picker's item listener to pick
		// the first case.
		cases.performItemClick(null, 0, 0);
		back(editor, picker);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.case_view).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.empty_layout).getVisibility());
		assertEquals("Wang Wu", text(editor, R.id.name));
		editor.findViewById(R.id.case_view).performClick();
		// Clicking the shown case starts a case screen whose case_key extra carries the id that
		// saveCase returned.
		assertEquals(caseId, shadowOf(editor).getNextStartedActivity().getStringExtra("case_key"));
		editor.findViewById(R.id.right_icon).performClick();
		assertEquals(caseId, one("SELECT case_id FROM appnote WHERE remark=?", "Bring the contract"));
	}

	// N4: the desk shows a note saved through NoteService; its full list opens standalone; a desk
	// note is deleted from the context menu.
	@Test
	public void deskShowsNoteSavedThroughNoteService() throws Exception {
		NoteDO saved = saveDeskNote("Hearing papers to the court", "2030-05-06 09:30", "2030-05-06 08:00");
		// of two cases, one entered this month and one in 2015, the desk counts the first
		LawyerService lawyer = new LawyerService(RuntimeEnvironment.getApplication());
		// For example, if today falls in May 2030, the first value is 2030-05-01 10:00:00, the
		// first day of the current month.
		for (String entered : new String[] { java.time.LocalDate.now().withDayOfMonth(1) + " 10:00:00", "2015-03-04 10:00:00" }) {
			String key = new CaseService(RuntimeEnvironment.getApplication()).addCase(lawyer.getLoginLawyerKey(),
					lawyer.getLawyerLoginName(), "", "", -1, -1, -1, -1, 0, "Client " + entered, "", "", "", "");
			// create_date is overwritten after each addCase so the test controls which month each
			// case falls in.
			SQLiteDB.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
					.execSQL("UPDATE fls_case SET create_date=? WHERE case_key=?", new Object[] { entered, key });
		}

		IndexV2Activity desk = Robolectric.buildActivity(IndexV2Activity.class).setup().get();
		ListView notes = (ListView) desk.findViewById(R.id.listNote);
		// The desk list has no extra row, so one note gives a count of 1, and the list must also
		// be visible.
		await(() -> notes.getAdapter().getCount() == 1 && notes.getVisibility() == View.VISIBLE);
		View row = notes.getAdapter().getView(0, null, notes);
		// The handle date 2030-05-06 09:30 is split into its date and its time, and the reminder
		// 2030-05-06 08:00 shows only its time.
		assertEquals("2030-05-06", ((TextView) row.findViewById(R.id.item_date)).getText().toString());
		assertEquals("09:30", ((TextView) row.findViewById(R.id.item_time)).getText().toString());
		assertEquals("Hearing papers to the court", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
		assertEquals("08:00", ((TextView) row.findViewById(R.id.item_clock_time)).getText().toString());
		assertEquals(View.GONE, desk.findViewById(R.id.txtNoNote).getVisibility());
		assertEquals("1", text(desk, R.id.txtCaseNum));

		// the hearings tab shows its own (empty) list in place of the notes
		desk.findViewById(R.id.radioOpenCourt).performClick();
		await(() -> desk.findViewById(R.id.containerOpenCourt).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, desk.findViewById(R.id.txtNoOpenCourt).getVisibility());
		assertEquals(View.GONE, desk.findViewById(R.id.containerNote).getVisibility());

		// "more" opens the full list; the desk is not embedded, so it starts it itself
		desk.findViewById(R.id.btnMoreNote).performClick();
		// The desk is built on its own, not inside MainActivity, so the full list shows up as an
		// intent the desk starts itself.
		Intent more = shadowOf(desk).getNextStartedActivity();
		assertEquals(DeskListActivity.class.getName(), more.getComponent().getClassName());
		// The alarm_type extra carries the desk list's view id, which tells the full list which
		// kind of item to show.
		assertEquals(R.id.listNote, more.getIntExtra(RemindTimeFields.alarm_type.toString(), 0));
		// Building the full list from the captured intent hands it the same extra the desk sent.
		DeskListActivity full = Robolectric.buildActivity(DeskListActivity.class, more).setup().get();
		ListView all = (ListView) full.findViewById(R.id.listNote);
		// Here one saved note gives two adapter rows, so this list carries one row beyond the
		// note.
		await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 2);

		// Group 0, item id 1, position 0 on the full list asks for confirmation first; only the
		// positive button deletes.
		full.onContextItemSelected(menuItem(0, 1, 0));
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> full.findViewById(R.id.txtNoNote).getVisibility() == View.VISIBLE);
		// The note is gone from fls_note itself, not just from the list.
		assertNull(new NoteService(full).getNoteByKey(saved.getNoteKey()));
	}

	// N4 + N2: a desk row opens the editor with only its key; the note is read from and saved back
	// to fls_note with its reminder.
	@Test
	public void deskNoteOpensInEditorAndSavesBack() throws Exception {
		NoteDO saved = saveDeskNote("Draft the appeal", "2030-01-02 10:00", "2030-01-02 09:00");
		DeskListActivity full = Robolectric.buildActivity(DeskListActivity.class).setup().get();
		ListView all = (ListView) full.findViewById(R.id.listNote);
		await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 2);
		// The row click starts the editor; the test then checks that the editor fills its fields
		// from the stored note.
		all.performItemClick(null, 0, 0);
		NoteAddOrEditActivity editor = open(full, NoteAddOrEditActivity.class);
		assertEquals("2030-01-02 10:00", text(editor, R.id.start_date));
		assertEquals("2030-01-02 09:00", text(editor, R.id.end_date));
		assertEquals("Draft the appeal", text(editor, R.id.content));

		((TextView) editor.findViewById(R.id.content)).setText("Draft and file the appeal");
		((TextView) editor.findViewById(R.id.end_date)).setText("2030-01-02 08:00");
		editor.findViewById(R.id.right_icon).performClick();
		assertTrue(editor.isFinishing());
		// the changed reminder rings at its new time
		android.app.AlarmManager alarms = (android.app.AlarmManager) editor.getSystemService(android.content.Context.ALARM_SERVICE);
		// SimpleDateFormat parses in the JVM's default time zone, and the next scheduled alarm
		// must trigger at that exact millisecond.
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-01-02 08:00").getTime(),
				shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
		NoteDO after = new NoteService(editor).getNoteByKey(saved.getNoteKey());
		assertEquals("Draft and file the appeal", after.getContent());
		// The desk note was saved back to fls_note, and the tab A table stays empty.
		assertEquals(0, count("SELECT count(*) FROM appnote"));

		// the desk's add button opens an empty editor whose note goes to fls_note as well
		full.findViewById(R.id.btnAddNote).performClick();
		NoteAddOrEditActivity adder = open(full, NoteAddOrEditActivity.class);
		assertEquals("", text(adder, R.id.content));
		((TextView) adder.findViewById(R.id.content)).setText("Pay the court fee");
		adder.findViewById(R.id.right_icon).performClick();
		// Two fls notes now exist: the edited one and the one just added.
		assertEquals(2, new NoteService(adder).countNotesExt());
	}

	// N4: a full list opened empty shows the note added meanwhile when it is back in front.
	@Test
	public void emptyDeskListShowsANoteAddedLater() throws Exception {
		ActivityController<DeskListActivity> controller = Robolectric.buildActivity(DeskListActivity.class).setup();
		DeskListActivity full = controller.get();
		await(() -> full.findViewById(R.id.txtNoNote).getVisibility() == View.VISIBLE);
		saveDeskNote("Collect the judgment", "2030-02-03 10:00", "2030-02-03 09:00");
		// Pausing and resuming makes the list reload; the note was stored while the list sat
		// empty.
		controller.pause().resume();
		ListView all = (ListView) full.findViewById(R.id.listNote);
		await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, all.getVisibility());
		assertEquals(View.GONE, full.findViewById(R.id.txtNoNote).getVisibility());
	}

	// Rules of the lists: to-do holds status 0 only, done status 1 only.
	@Test
	public void statusFilterSeparatesToDoAndDone() throws Exception {
		// The DAO writes to appnote under the lawyer id that ApplicationUtil.getLayerID returns.
		NoteDaoImpl dao = new NoteDaoImpl(RuntimeEnvironment.getApplication(),
				ApplicationUtil.getLayerID(RuntimeEnvironment.getApplication()));
		dao.saveNote(note("open task", 0));
		dao.saveNote(note("finished task", 1));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NoteListActivity list = (NoteListActivity) main.activityManager.getActivity("A");
		ListView todo = field(list, "noteList");
		ListView done = field(list, "sharedNoteList");
		// One to-do note plus the footer gives 2; the done note must not appear in this list.
		await(() -> todo.getAdapter() != null && todo.getAdapter().getCount() == 2);
		assertEquals("open task", ((Note) todo.getAdapter().getItem(0)).getContent());
		list.findViewById(R.id.shared_note_button).performClick();
		await(() -> done.getAdapter() != null && done.getAdapter().getCount() == 2);
		assertEquals("finished task", ((Note) done.getAdapter().getItem(0)).getContent());
	}

	// Rules of the editor: an empty note is refused; leaving with unsaved text asks first.
	@Test
	public void emptyNoteRefusedAndUnsavedTextAsksBeforeLeaving() throws Exception {
		NoteAddOrEditActivity editor = newNoteEditor();
		editor.findViewById(R.id.right_icon).performClick();
		// Saving with empty content only shows a toast; the editor stays open and nothing is
		// stored.
		assertEquals("笔记不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		assertEquals(0, count("SELECT count(*) FROM appnote"));

		((TextView) editor.findViewById(R.id.content)).setText("half written");
		// Leaving with typed text does not finish the editor; it shows a dialog first.
		editor.findViewById(R.id.left_icon).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(editor.getString(R.string.dlg_save_add_msg), shadowOf(ask).getMessage().toString());
		assertFalse(editor.isFinishing());
		// The positive button leaves without saving, as the zero row count afterwards shows.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(editor.isFinishing());
		assertEquals(0, count("SELECT count(*) FROM appnote"));
	}

	// Rule: unlinking the case of a saved note ("取消同步") clears it when the note is saved.
	@Test
	public void unlinkCaseClearsItOnSave() throws Exception {
		String caseId = saveCase("Zhao Liu");
		NoteDaoImpl dao = new NoteDaoImpl(RuntimeEnvironment.getApplication(),
				ApplicationUtil.getLayerID(RuntimeEnvironment.getApplication()));
		Note linked = note("linked note", 0);
		linked.setCaseId(caseId);
		dao.saveNote(linked);
		// "set_note" together with a stored Note opens the editor on an existing note, in place of
		// the "add_note" and blank Note that newNoteEditor uses.
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), NoteAddOrEditActivity.class)
				.putExtra("from", "set_note").putExtra("noteTypeFlag", 0).putExtra("note", linked);
		NoteAddOrEditActivity editor = Robolectric.buildActivity(NoteAddOrEditActivity.class, edit).setup().get();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.case_view).getVisibility());
		assertEquals("Zhao Liu", text(editor, R.id.name));

		// Group 1, item id 1, position 0 on the editor's context menu unlinks the case and shows
		// the empty layout again.
		editor.onContextItemSelected(menuItem(1, 1, 0));
		assertEquals(View.GONE, editor.findViewById(R.id.case_view).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.empty_layout).getVisibility());
		editor.findViewById(R.id.right_icon).performClick();
		// After saving, the unlinked case is stored as an empty string, not as null.
		assertEquals("", one("SELECT case_id FROM appnote WHERE id=?", linked.getId()));
	}

	// N2: a stored contact of a saved note, edited twice, stays one row with the last edit.
	@Test
	public void storedContactEditedTwiceStaysOneContact() throws Exception {
		Note saved = note("note with a contact", 0);
		new NoteDaoImpl(RuntimeEnvironment.getApplication(),
				ApplicationUtil.getLayerID(RuntimeEnvironment.getApplication())).saveNote(saved);
		// The contact row is tied to the note only through the note's id.
		new CaseExtraRepositoryImpl(RuntimeEnvironment.getApplication(),
				ApplicationUtil.getLayerID(RuntimeEnvironment.getApplication()))
				.addContact(saved.getId(), "Li Si", "13911111111", "", 0);
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), NoteAddOrEditActivity.class)
				.putExtra("from", "set_note").putExtra("noteTypeFlag", 0).putExtra("note", saved);
		NoteAddOrEditActivity editor = Robolectric.buildActivity(NoteAddOrEditActivity.class, edit).setup().get();
		ListView contacts = (ListView) editor.findViewById(R.id.noteContactList);
		for (String name : new String[] { "Li Si 2", "Li Si 3" }) {
			// Each pass taps the first contact row, edits only the name, and sends the result back
			// to the editor.
			contacts.performItemClick(null, 0, 0);
			AddContactActivity contact = openForResult(editor, AddContactActivity.class);
			((TextView) contact.findViewById(R.id.contact_person_name)).setText(name);
			contact.findViewById(R.id.add_contact_right).performClick();
			back(editor, contact);
		}
		// Both edits must update the stored contact; a second row here would mean an edit was
		// saved as a new contact.
		assertEquals(1, count("SELECT count(*) FROM appcontact WHERE data_id=?", saved.getId()));
		assertEquals("Li Si 3", one("SELECT name FROM appcontact WHERE data_id=?", saved.getId()));
	}

	// N2: a note's reminder rings: AppService schedules its clock, the alarm opens the alert with the note's text.
	@Test
	public void noteReminderRingsWithTheNotesText() throws Exception {
		NoteAddOrEditActivity editor = newNoteEditor();
		((TextView) editor.findViewById(R.id.content)).setText("File the appeal");
		((TextView) editor.findViewById(R.id.end_date)).setText("2030-01-02 09:30");
		editor.findViewById(R.id.right_icon).performClick();
		// No clock is read in this query, so the table must hold only this note's reminder;
		// clearTables makes sure of that.
		assertEquals("2030-01-02 09:30", one("SELECT alarm_date FROM appclock"));

		android.app.Application app = RuntimeEnvironment.getApplication();
		// setClock starts AppService; the shadow records that start, and the service is then built
		// from the recorded intent.
		com.quadano.util.ApplicationUtil.setClock(app);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(com.quadano.component.service.AppService.class.getName(), started.getComponent().getClassName());
		org.robolectric.android.controller.ServiceController<com.quadano.component.service.AppService> service =
				Robolectric.buildService(com.quadano.component.service.AppService.class, started).create().startCommand(0, 1);
		org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertNotNull(alarm);
		// Sending the scheduled PendingIntent plays the alarm firing; idling lets the receiver
		// start the alert screen.
		alarm.operation.send();
		idle();
		Intent alert = shadowOf(app).getNextStartedActivity();
		assertEquals(com.quadano.activity.AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
		// ShadowMediaPlayer fails on a data source it has no info for, so the default alarm
		// ringtone is registered with a 1000 ms length before the alert screen plays it.
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app,
				android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALARM)),
				new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity shown = Robolectric.buildActivity(com.quadano.activity.AlarmAlertActivity.class, alert).setup().get();
		assertTrue(text(shown, R.id.alarm_content).contains("File the appeal"));
		// Destroyed, the service lets go of its receiver.
		service.destroy();
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			// The check compares references, so it needs the very receiver object the service
			// holds in actionReceiver.
			assertTrue(w.getBroadcastReceiver() != service.get().actionReceiver);
		}
	}

	// ---- helpers

	private static NoteAddOrEditActivity newNoteEditor() {
		// "add_note" with a blank Note opens the editor in add mode with empty fields.
		Intent add = new Intent(RuntimeEnvironment.getApplication(), NoteAddOrEditActivity.class)
				.putExtra("from", "add_note").putExtra("noteTypeFlag", 0).putExtra("note", new Note());
		return Robolectric.buildActivity(NoteAddOrEditActivity.class, add).setup().get();
	}

	private static Note note(String text, int status) {
		Note n = new Note();
		// A fixed execute date and an empty alarm date give a note with no reminder, so no clock
		// row is written.
		n.setExecuteDate("2030-03-04 10:00");
		n.setRemark(text);
		n.setStatus(status);
		n.setAlarmDate("");
		return n;
	}

	/** A case with its main client, stored the way the case screens store it. */
	private static String saveCase(String client) {
		// The case is stored under the same lawyer id the DAOs use, so the picker lists it.
		String lawyer = ApplicationUtil.getLayerID(RuntimeEnvironment.getApplication());
		CaseRecord rec = new CaseRecord();
		rec.setCaseNumber("(2015) 7");
		rec.setCourt("First court");
		Contact main = new Contact();
		main.setName(client);
		main.setTel("13800000001");
		main.setIfMain(1);
		List<Contact> contacts = new ArrayList<Contact>();
		contacts.add(main);
		rec.setContacts(contacts);
		new CaseRepositoryImpl(RuntimeEnvironment.getApplication(), lawyer).saveCase(rec, null);
		// The row is found by the reason column using the case number, so saving two cases with
		// this helper in one test would make the lookup return only the first match.
		return one("SELECT id FROM appcase WHERE reason=?", "(2015) 7");
	}

	private static NoteDO saveDeskNote(String content, String date, String remind) {
		LawyerService lawyer = new LawyerService(RuntimeEnvironment.getApplication());
		NoteDO n = new NoteDO();
		n.setLawyerKey(lawyer.getLoginLawyerKey());
		n.setLawyerName(lawyer.getLawyerLoginName());
		n.setHandleAffairDate(date);
		n.setContent(content);
		// addNote must succeed and fill in the note key, which the reminder call reads right
		// after.
		assertTrue(new NoteService(RuntimeEnvironment.getApplication()).addNote(n));
		assertNotNull(new RemindTimeService(RuntimeEnvironment.getApplication())
				.addOrEditNoteExpireTime(n.getLawyerKey(), n.getLawyerName(), n.getNoteKey(), remind));
		return n;
	}

	private static MenuItemWithInfo menuItem(int group, int id, int position) {
		// The group id is set apart because the RoboMenuItem constructor used here takes only the
		// item id.
		MenuItemWithInfo item = new MenuItemWithInfo(id, position);
		item.setGroupId(group);
		return item;
	}

	/** A context menu item as the list hands it over: with the long-pressed row's position. */
	static class MenuItemWithInfo extends RoboMenuItem {
		private final int position;

		MenuItemWithInfo(int id, int position) {
			super(id);
			this.position = position;
		}

		@Override
		public ContextMenu.ContextMenuInfo getMenuInfo() {
			// The row position doubles as the item id, and no view is passed, so the screens must
			// work from the position alone.
			return new AdapterView.AdapterContextMenuInfo(null, position, position);
		}
	}

	static void idle() {
		// Runs every task already posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Background loads (executor threads, AsyncTasks) post back to the main looper. */
	static void await(Callable<Boolean> done) throws Exception {
		// At most 250 rounds with 20 ms sleeps, that is about 5 seconds plus idle time, before the
		// test fails.
		for (int i = 0; i < 250; i++) {
			idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	private static void fail(String msg) {
		throw new AssertionError(msg);
	}

	static <T extends Activity> T open(Activity from, Class<T> cls) {
		// This consumes the started intent, so calling open twice for one click finds nothing the
		// second time.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	static <T extends Activity> T openForResult(Activity from, Class<T> cls) {
		// This only peeks, so the request stays queued for back to consume.
		ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
		assertNotNull("nothing started from " + from, next);
		assertEquals(cls.getName(), next.intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next.intent).setup().get();
	}

	static void back(Activity from, Activity child) {
		ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
		// The child must already have finished, so a result is only delivered after its save or
		// back button has run.
		assertTrue(child.isFinishing());
		// The child's result code and data are handed to the parent, as if the child screen had
		// returned.
		shadowOf(from).receiveResult(req.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static void pickNow(Activity a, int id) {
		a.findViewById(id).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Accepts the date dialog as it opens, then idles so the chosen text reaches the field.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int count(String sql, String... args) {
		return Integer.parseInt(one(sql, args));
	}

	static String one(String sql, String... args) {
		// Only the first column of the first row is returned, and only from the QuadanoDbHelper
		// database; fls tables are not reachable through this helper.
		Cursor c = QuadanoDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
		try {
			// An empty result fails the test with the query shown in the message, instead of
			// failing later on a cursor error.
			assertTrue("no row: " + sql, c.moveToFirst());
			return c.getString(0);
		} finally {
			c.close();
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own runtime class, so a field declared in a
		// superclass is not found.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
