/*
 * Reads, writes and deletes a case's detail records in the app's Android SQLite database, together
 * with their child rows: contacts, media paths, court sittings, dated sub-records, notes, charges
 * and alarm clocks. Every insert generates a UUID key, and children point back to their parent
 * through data_id (detail_id for courts), so a parent's id must exist before its children and its
 * clock are written. An insert that carries a non-blank alarm date also writes an appclock row
 * whose id equals the owner's id, and each clock insert or delete then calls
 * ApplicationUtil.setClock to reschedule. Loads rebuild the object graph by querying each child
 * table with the parent id, and deletes walk the same links.
 */
package com.quadano.data;

import android.database.Cursor;

import com.quadano.model.CaseDetail;
import com.quadano.model.CaseDetailSub;
import com.quadano.model.Charge;
import com.quadano.model.Contact;
import com.quadano.model.Court;
import com.quadano.model.MediaData;
import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;
import com.quadano.util.ValidationUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state: every method is static and works through the QuadanoDbHelper it is given, asking
 * it for a readable or writable database per statement. Statements run one at a time with no
 * enclosing transaction here, so an exception part-way leaves the rows already written in place.
 */
public class CaseDao {

	/**
	 * Each detail's new id is written back onto the object before its clock is built, because
	 * createCaseDetailClock keys the clock by caseDetail.getId(). A null list inserts nothing.
	 */
	public static void insertCaseDetails(String caseId, String lawyerId,
			List<CaseDetail> listDetails, QuadanoDbHelper dbHelper,
			String now) {
		if (listDetails != null) {
			for (CaseDetail caseDetail : listDetails) {
				caseDetail.setId(CaseDao.insertCaseDetail(caseId, lawyerId, caseDetail, dbHelper,
						now));
				// The alarm date comes from the object; when it is blank, insertClock writes no
				// clock row but still reschedules.
				CaseDao.createCaseDetailClock(lawyerId, caseDetail, caseDetail.getAlarmDate(), dbHelper);
			}
		}
	}

	/**
	 * @return 插入的CaseDetail的主键id
	 */
	public static String insertCaseDetail(String caseId, String lawyerId,
			CaseDetail caseDetail, QuadanoDbHelper dbHelper, String now) {

		// This id is both the new row's key and the parent id handed to every child insert below,
		// so the children are linked without reading the row back.
		String id = ApplicationUtil.genUUID();

		// SQLite matches table names without regard to case, so appcaseDetail here and
		// appcasedetail in the queries name the same table.
		String sql = " INSERT INTO appcaseDetail (id, lawyer_id, case_id, detail_type, value1, value2, value3, value4, value5, remark, create_date) VALUES(?,?,?,?,?,?,?,?,?,?,?) ";

		// Every binding is a string, so the int detail type is stored as text; loadCaseDetails
		// reads it back with getInt.
		String[] params = new String[] {
				// id, lawyer_id, case_id, detail_type,
				id, lawyerId, caseId, String.valueOf(caseDetail.getDetailType()),
				// value1, value2, value3, value4, value5, remark, create_date
				caseDetail.getValue1(), caseDetail.getValue2(), caseDetail.getValue3(),
				caseDetail.getValue4(), caseDetail.getValue5(), caseDetail.getRemark(), now };

		dbHelper.getWritableDatabase().execSQL(sql, params);

		// 插入联系人
		insertContacts(id, lawyerId, caseDetail.getContacts(), dbHelper, now);
		// 插入媒体数据(资料、开庭、回款)
		insertMediaData(id, lawyerId, caseDetail.getMediaData(), dbHelper, now);
		// 插入开庭
		insertCourts(id, lawyerId, caseDetail.getCourts(), dbHelper, now);
		// 插入时间记录
		insertCaseDetailSubs(id, lawyerId, caseDetail.getCaseDetailSubs(), dbHelper, now);

		// insertCaseDetail never calls setId on caseDetail itself; the caller must store this
		// return value on the object, as insertCaseDetails does.
		return id;
	}

	/**
	 * The ids that insertContact returns are dropped here, so the Contact objects keep whatever id
	 * they already had.
	 */
	public static void insertContacts(String dataId, String lawyerId,
			List<Contact> list, QuadanoDbHelper dbHelper, String now) {
		if (list != null) {
			for (Contact contact : list) {
				insertContact(dataId, lawyerId, dbHelper, now, contact);
			}
		}
	}

	/**
	 * The owner can be any parent row: insertCaseDetail passes a detail id and insertNote a note
	 * id as dataId.
	 */
	public static String insertContact(String dataId, String lawyerId,
			QuadanoDbHelper dbHelper, String now, Contact contact) {
		String id = ApplicationUtil.genUUID();
		String sql = "INSERT INTO appcontact (id, data_id, lawyer_id, name, tel, job, if_main, create_date) VALUES(?,?,?,?,?,?,?,?)";

		String[] params = new String[] {
				// id, data_id, lawyer_id, name, tel, job, if_main, create_date
				id, dataId, lawyerId, contact.getName(), contact.getTel(),
				contact.getJob(), String.valueOf(contact.getIfMain()), now };
		dbHelper.getWritableDatabase().execSQL(sql, params);
		return id;
	}

	/**
	 * Each media row gets a fresh UUID that is not written back to the MediaData object; only the
	 * local path is stored. A null list inserts nothing.
	 */
	public static void insertMediaData(String dataId, String lawyerId,
			List<MediaData> list, QuadanoDbHelper dbHelper, String now) {
		if (list != null) {
			for (MediaData mediaData : list) {
				String sql = " INSERT INTO appmediadata (id, lawyer_id, data_id, local_path, create_date) VALUES(?,?,?,?,?)";
				String[] params = new String[] {
						// id, lawyer_id, data_id, local_path, create_date
						ApplicationUtil.genUUID(), lawyerId, dataId,
						mediaData.getLocalPath(), now };
				dbHelper.getWritableDatabase().execSQL(sql, params);
			}
		}
	}

	/**
	 * Unlike contacts and media, each sub-record gets its id set on the object before the insert,
	 * since createCaseDetailSubClock keys its clock by caseDetailSub.getId().
	 */
	public static void insertCaseDetailSubs(String detailId, String lawyerId,
			List<CaseDetailSub> list, QuadanoDbHelper dbHelper, String now) {
		if (list != null) {
			for (CaseDetailSub caseDetailSub : list) {
				caseDetailSub.setId(ApplicationUtil.genUUID());
				String sql = " INSERT INTO appcasedetailsub(id, lawyer_id, data_id, sub_type, value1, value2, value3, value4, value5, create_date) VALUES(?,?,?,?,?,?,?,?,?,?) ";
				String[] params = new String[] {
						// id, lawyer_id, data_id, sub_type, value1, value2,
						// value3, value4, value5, create_date
						caseDetailSub.getId(), lawyerId, detailId,
						String.valueOf(caseDetailSub.getSubType()),
						caseDetailSub.getValue1(), caseDetailSub.getValue2(),
						caseDetailSub.getValue3(), caseDetailSub.getValue4(),
						caseDetailSub.getValue5(), now };
				dbHelper.getWritableDatabase().execSQL(sql, params);
				// value4 is the reminder date, as CaseBaseAddInfoActivity hands it to addCaseDetailSub.
				createCaseDetailSubClock(lawyerId, caseDetailSub, caseDetailSub.getValue4(), dbHelper);
			}
		}
	}

	/**
	 * A fresh UUID is generated per note and passed in as its key; a null list inserts nothing.
	 */
	public static void insertNotes(String caseId, String lawyerId,
			List<Note> list, QuadanoDbHelper dbHelper, String now) {
		if (list != null) {
			for (Note note : list) {
				String id = ApplicationUtil.genUUID();
				insertNote(id, caseId, lawyerId, note, dbHelper);
			}
		}
	}

	/**
	 * The note, its contacts and its media all share one DateUtil.now() value taken at entry.
	 */
	public static void insertNote(String noteId, String caseId,
			String lawyerId, Note note, QuadanoDbHelper dbHelper) {
		String now = DateUtil.now();
		String sql = " INSERT INTO appnote (id, case_id, lawyer_id, execute_date, remark, status, create_date) VALUES(?,?,?,?,?,?,?) ";
		String[] params = new String[] {
				// id, case_id, lawyer_id, execute_date, remark, status,
				// create_date
				noteId, caseId, lawyerId, note.getExecuteDate(), note.getRemark(),
				String.valueOf(note.getStatus()), now };
		dbHelper.getWritableDatabase().execSQL(sql, params);

		// 插入联系人
		insertContacts(noteId, lawyerId, note.getContacts(), dbHelper, now);
		// 插入媒体数据
		insertMediaData(noteId, lawyerId, note.getMediaData(), dbHelper, now);

		// 保存笔记闹钟
		note.setId(noteId);
		// The setId above must come first: createNoteClock reads note.getId() as the clock key.
		createNoteClock(lawyerId, note, note.getAlarmDate(), dbHelper);
	}

	/**
	 * Charges link to their owner through data_id, the column loadCharges and deleteCharges filter
	 * on; money is bound as text and read back with getInt.
	 */
	public static void insertCharges(String detailId, String lawyerId,
			List<Charge> listCharges, QuadanoDbHelper dbHelper, String now) {
		if (listCharges != null) {
			for (Charge charge : listCharges) {
				String id = ApplicationUtil.genUUID();
				String sql = "INSERT INTO appcharge (id, lawyer_id, data_id, charge_date, money, remark, create_date) VALUES(?,?,?,?,?,?,?)";

				String[] params = new String[] {
						// id, lawyer_id, data_id, charge_date, money, remark,
						// create_date
						id, lawyerId, detailId, charge.getChargeDate(),
						String.valueOf(charge.getMoney()), charge.getRemark(), now };
				dbHelper.getWritableDatabase().execSQL(sql, params);
			}
		}
	}

	/**
	 * Courts hang off the detail through detail_id rather than data_id. Each court's id is set on
	 * the object right after its insert so createCourtClock can key the clock by it.
	 */
	public static void insertCourts(String detailId, String lawyerId,
			List<Court> courts, QuadanoDbHelper dbHelper, String now) {
		if (courts != null) {
			for (Court court : courts) {
				String id = ApplicationUtil.genUUID();
				String sql_court = " INSERT INTO appcourt (id, lawyer_id, detail_id, detail_type, execute_date, address, create_date) VALUES(?,?,?,?,?,?,?) ";
				String[] params_court = new String[] {
						// id, lawyer_id, detail_id, detail_type, execute_date,
						// address,
						// create_date
						id, lawyerId, detailId,
						String.valueOf(court.getDetailType()), court.getExecuteDate(),
						court.getAddress(), now };
				dbHelper.getWritableDatabase().execSQL(sql_court, params_court);
				court.setId(id);
				// 保存开庭闹钟
				CaseDao.createCourtClock(lawyerId, court, court.getAlarmDate(),
						dbHelper);
			}
		}
	}

	/**
	 * Writes a clock row only when alarmDate is non-blank, putting the owner's id into both id and
	 * data_id; this is why loadCourts can join on b.data_id and loadNotes on b.id and still find
	 * the same row. ApplicationUtil.setClock runs in both cases, so a blank date still triggers
	 * rescheduling, and dataId is returned either way.
	 */
	private static String insertClock(String dataId, String lawyerId,
			String title, String content, String alarmDate,
			QuadanoDbHelper dbHelper) {
		if (!ValidationUtils.isBlank(alarmDate)) {
			String sql_clock = " INSERT INTO appclock (id, lawyer_id, data_id, title, content, alarm_date, create_date) VALUES(?,?,?,?,?,?,?) ";
			// 闹钟的主键与所属数据的id相同
			String[] params_clock = new String[] {
					// id, lawyer_id, data_id, title, content, alarm_date,
					// create_date
					dataId, lawyerId, dataId, title, content,
					alarmDate, DateUtil.now() };
			dbHelper.getWritableDatabase().execSQL(sql_clock, params_clock);
		}
		// 设置最新的闹铃
		ApplicationUtil.setClock(dbHelper.getContext());
		return dataId;
	}

	/**
	 * The title comes from the court object; the content joins the sitting date and the address
	 * into two labelled lines.
	 */
	public static String createCourtClock(String lawyerId, Court court,
			String alarmDate, QuadanoDbHelper dbHelper) {
		String title = court.getTitle();
		String content = "开庭时间：" + court.getExecuteDate() + "\n开庭地点："
				+ court.getAddress();
		return insertClock(court.getId(), lawyerId, title, content, alarmDate,
				dbHelper);
	}

	/**
	 * Builds its content from value1 and value3 of the detail, under the same two labels that
	 * createCourtClock uses.
	 */
	public static String createCaseDetailClock(String lawyerId,
			CaseDetail caseDetail, String alarmDate, QuadanoDbHelper dbHelper) {
		String title = caseDetail.getTitle();
		String content = "开庭时间：" + caseDetail.getValue1() + "\n开庭地点："
				+ caseDetail.getValue3();

		return insertClock(caseDetail.getId(), lawyerId, title, content, alarmDate,
				dbHelper);
	}

	/**
	 * The content shows value3, while insertCaseDetailSubs passes value4 as the alarm date, so the
	 * text and the alarm time come from different fields.
	 */
	public static String createCaseDetailSubClock(String lawyerId,
			CaseDetailSub caseDetailSub, String alarmDate,
			QuadanoDbHelper dbHelper) {
		String title = caseDetailSub.getTitle();
		String content = "到期时间：" + caseDetailSub.getValue3();

		return insertClock(caseDetailSub.getId(), lawyerId, title, content,
				alarmDate, dbHelper);
	}

	/**
	 * Uses a fixed title; the execute date goes on the first line and the remark after it, and a
	 * null remark is appended as the text "null" by string concatenation.
	 */
	public static String createNoteClock(String lawyerId, Note note,
			String alarmDate, QuadanoDbHelper dbHelper) {
		String title = "笔记";
		String content = "办事时间：" + note.getExecuteDate() + "\n" + note.getRemark();

		return insertClock(note.getId(), lawyerId, title, content, alarmDate,
				dbHelper);
	}

	/**
	 * Returns the first row that matches both case and type, or null when none does, and fills
	 * contacts, media, courts and sub-records by the detail id. Column indexes 0 to 6 map id
	 * through remark; create_date is selected after them.
	 */
	public static CaseDetail loadCaseDetail(String caseId, int detail_type,
			QuadanoDbHelper dbHelper) {
		CaseDetail result = null;
		String sql = new StringBuilder(
				" SELECT id, value1, value2, value3, value4, value5, remark, create_date FROM appcasedetail ")
				.append("WHERE case_id=? AND detail_type=? ").toString();

		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql,
				new String[] { caseId, String.valueOf(detail_type) });

		// A fresh cursor sits before the first row, so this single moveToNext reads at most one
		// match.
		if (cursor.moveToNext()) {
			result = new CaseDetail();
			result.setId(cursor.getString(0));
			result.setCaseId(caseId);
			// 基本类别，标识性字段
			result.setDetailType(detail_type);
			// 基本字段
			result.setValue1(cursor.getString(1));
			result.setValue2(cursor.getString(2));
			result.setValue3(cursor.getString(3));
			result.setValue4(cursor.getString(4));
			result.setValue5(cursor.getString(5));
			result.setRemark(cursor.getString(6));

			// 加载联系人
			result.setContacts(loadContacts(result.getId(), dbHelper));

			// 加载媒体数据(资料、开庭、回款)
			result.setMediaData(loadMediaData(result.getId(), dbHelper));

			// 加载开庭
			result.setCourts(loadCourts(result.getId(), dbHelper));

			// 加载时间
			result.setCaseDetailSubs(loadCaseDetailSubs(result.getId(), dbHelper));
		}

		cursor.close();

		return result;
	}

	/**
	 * Shallow load: rows come ordered by detail_type ascending and no children are attached. An
	 * unknown case yields an empty list rather than null.
	 */
	public static List<CaseDetail> loadCaseDetails(String caseId,
			QuadanoDbHelper dbHelper) {
		List<CaseDetail> listCaseDetail = new ArrayList<CaseDetail>();

		String sql = new StringBuilder(
				" SELECT id,  detail_type, value1, value2, value3, value4, value5, remark FROM appcasedetail ")
				.append("WHERE case_id=? ORDER BY detail_type ASC ").toString();
		Cursor cursorDetail = dbHelper.getReadableDatabase().rawQuery(sql,
				new String[] { caseId });

		while (cursorDetail.moveToNext()) {
			CaseDetail caseDetail = new CaseDetail();
			caseDetail.setId(cursorDetail.getString(0));
			caseDetail.setDetailType(cursorDetail.getInt(1));
			caseDetail.setValue1(cursorDetail.getString(2));
			caseDetail.setValue2(cursorDetail.getString(3));
			caseDetail.setValue3(cursorDetail.getString(4));
			caseDetail.setValue4(cursorDetail.getString(5));
			caseDetail.setValue5(cursorDetail.getString(6));
			caseDetail.setRemark(cursorDetail.getString(7));
			listCaseDetail.add(caseDetail);
		}

		cursorDetail.close();

		return listCaseDetail;
	}

	/**
	 * Sorts by if_main descending and then by create_date ascending, so with if_main values 1 and
	 * 0 the 1 rows come first, oldest first within each group.
	 */
	public static List<Contact> loadContacts(String detailId,
			QuadanoDbHelper dbHelper) {
		List<Contact> listContact = new ArrayList<Contact>();

		String sql = new StringBuilder(
				" SELECT id, name, tel, job, if_main FROM appcontact")
				.append(" WHERE data_id=? ORDER BY if_main DESC, create_date ASC")
				.toString();
		Cursor cursorContact = dbHelper.getReadableDatabase().rawQuery(sql,
				new String[] { detailId });

		while (cursorContact.moveToNext()) {
			Contact contact = new Contact();
			contact.setDataId(detailId);
			contact.setId(cursorContact.getString(0));
			contact.setName(cursorContact.getString(1));
			contact.setTel(cursorContact.getString(2));
			contact.setJob(cursorContact.getString(3));
			contact.setIfMain(cursorContact.getInt(4));
			listContact.add(contact);
		}

		cursorContact.close();
		return listContact;

	}

	/**
	 * Rows inserted by one insertMediaData call share the same create_date, so their order
	 * relative to each other is left to SQLite.
	 */
	public static List<MediaData> loadMediaData(String dataId,
			QuadanoDbHelper dbHelper) {
		List<MediaData> listMediaData = new ArrayList<MediaData>();

		String sql = new StringBuilder(
				" SELECT id, local_path FROM appmediadata WHERE data_id=? ORDER BY create_date ")
				.toString();
		Cursor cursorMediaData = dbHelper.getReadableDatabase().rawQuery(sql,
				new String[] { dataId });

		while (cursorMediaData.moveToNext()) {
			MediaData mediaData = new MediaData();
			mediaData.setDataId(dataId);
			mediaData.setId(cursorMediaData.getString(0));
			mediaData.setLocalPath(cursorMediaData.getString(1));
			listMediaData.add(mediaData);
		}

		cursorMediaData.close();

		return listMediaData;
	}

	/**
	 * Only the stored fields are loaded; a sub-record's alarm date lives in appclock and is not
	 * read back here.
	 */
	public static List<CaseDetailSub> loadCaseDetailSubs(String detailId,
			QuadanoDbHelper dbHelper) {
		List<CaseDetailSub> listCaseDetailSub = new ArrayList<CaseDetailSub>();

		String sql = new StringBuilder(
				" SELECT id,  sub_type, value1, value2, value3, value4, value5 FROM appcasedetailsub")
				.append(" WHERE data_id=? ORDER BY create_date ").toString();
		Cursor cursorDetailSub = dbHelper.getReadableDatabase().rawQuery(sql,
				new String[] { detailId });

		while (cursorDetailSub.moveToNext()) {
			CaseDetailSub caseDetailSub = new CaseDetailSub();
			caseDetailSub.setId(cursorDetailSub.getString(0));

			caseDetailSub.setSubType(cursorDetailSub.getInt(1));
			caseDetailSub.setDataId(detailId);
			caseDetailSub.setValue1(cursorDetailSub.getString(2));
			caseDetailSub.setValue2(cursorDetailSub.getString(3));
			caseDetailSub.setValue3(cursorDetailSub.getString(4));
			caseDetailSub.setValue4(cursorDetailSub.getString(5));
			caseDetailSub.setValue5(cursorDetailSub.getString(6));
			listCaseDetailSub.add(caseDetailSub);
		}

		cursorDetailSub.close();

		return listCaseDetailSub;
	}

	/**
	 * The LEFT JOIN keeps courts that have no clock, and gives those courts a null alarm date.
	 */
	public static List<Court> loadCourts(String detailId,
			QuadanoDbHelper dbHelper) {
		List<Court> listCourt = new ArrayList<Court>();

		String sql = new StringBuilder(
				" SELECT a.id, a.execute_date, a.address, a.detail_type, b.alarm_date")
				.append(" FROM appcourt a LEFT JOIN appclock b ON a.id=b.data_id")
				.append(" WHERE a.detail_id=? ORDER BY a.create_date ")
				.toString();
		Cursor cursorCourt = dbHelper.getReadableDatabase().rawQuery(sql,
				new String[] { detailId });

		while (cursorCourt.moveToNext()) {
			Court court = new Court();
			court.setId(cursorCourt.getString(0));
			court.setExecuteDate(cursorCourt.getString(1));
			court.setAddress(cursorCourt.getString(2));
			court.setDetailType(cursorCourt.getInt(3));
			court.setAlarmDate(cursorCourt.getString(4));
			listCourt.add(court);
		}

		cursorCourt.close();

		return listCourt;
	}

	/**
	 * Joins on b.id rather than data_id, which finds the same clock because insertClock writes the
	 * note id into both columns. With no ORDER BY, the row order is whatever SQLite returns.
	 */
	public static List<Note> loadNotes(String caseId, QuadanoDbHelper dbHelper) {
		List<Note> listNote = new ArrayList<Note>();

		String sql_note = new StringBuilder(
				" SELECT a.id, a.case_id, a.execute_date, a.remark, a.status, b.alarm_date FROM appnote a LEFT JOIN appclock b ON a.id=b.id ")
				.append(" WHERE a.case_id=?").toString();
		Cursor cursor_note = dbHelper.getReadableDatabase().rawQuery(
				sql_note.toString(), new String[] { caseId });

		while (cursor_note.moveToNext()) {
			Note note = new Note();
			note.setId(cursor_note.getString(0));
			note.setCaseId(cursor_note.getString(1));
			note.setExecuteDate(cursor_note.getString(2));
			note.setRemark(cursor_note.getString(3));
			note.setStatus(cursor_note.getInt(4));
			note.setAlarmDate(cursor_note.getString(5));

			listNote.add(note);
		}

		// 释放数据库资源
		cursor_note.close();

		return listNote;
	}

	/**
	 * Adds only the non-blank filters; WHERE 1=1 lets each one start with AND. For example, dataId
	 * "d1" with a blank userId gives WHERE 1=1 AND data_id=? with args [d1]. With both blank every
	 * charge is returned, and each Charge still gets the dataId argument as its data id.
	 */
	public static List<Charge> loadCharges(String dataId, String userId,
			QuadanoDbHelper dbHelper) {
		List<Charge> listCharges = new ArrayList<Charge>();
		Charge charge = null;

		String sql_charge = new StringBuilder(
				" SELECT id, charge_date, money, remark FROM appcharge ")
				.append(" WHERE 1=1 ").toString();
		StringBuilder sb_charge = new StringBuilder(sql_charge);
		List<String> args = new ArrayList<String>();

		if (!ValidationUtils.isBlank(dataId)) {
			sb_charge.append(" AND data_id=? ");
			args.add(dataId);
		}
		if (!ValidationUtils.isBlank(userId)) {
			sb_charge.append(" AND lawyer_id=? ");
			args.add(userId);
		}

		Cursor cursor_charge = dbHelper.getReadableDatabase().rawQuery(
				sb_charge.toString(), args.toArray(new String[0]));

		while (cursor_charge.moveToNext()) {
			charge = new Charge();
			charge.setId(cursor_charge.getString(0));
			charge.setDataId(dataId);
			charge.setChargeDate(cursor_charge.getString(1));
			charge.setMoney(cursor_charge.getInt(2));
			charge.setRemark(cursor_charge.getString(3));

			listCharges.add(charge);
		}

		cursor_charge.close();

		return listCharges;
	}

	/**
	 * Failures are logged and swallowed, so callers such as deleteCourts keep deleting. setClock
	 * runs after the delete, so a removed alarm is rescheduled away.
	 */
	public static void deleteClocks(String dataId, QuadanoDbHelper dbHelper) {
		try {
			String sqlClock = "DELETE FROM appclock WHERE data_id=?";
			dbHelper.getWritableDatabase().execSQL(sqlClock,
					new String[] { dataId });

			// 删除闹铃之后重新设置(删除或过期的闹铃)
			ApplicationUtil.setClock(dbHelper.getContext());
		} catch (Exception e) {
			Log.e("删除闹钟失败异常:", e.getLocalizedMessage());
		}

	}

	/**
	 * Removes the media rows only; the files at local_path are not touched here.
	 */
	public static void deleteMediaData(String dataId, QuadanoDbHelper dbHelper) {
		String sqlData = "DELETE FROM appmediadata WHERE data_id=?";
		dbHelper.getWritableDatabase().execSQL(sqlData, new String[] { dataId });
	}

	/**
	 * Matches contacts by data_id, so it serves any owner: details, courts or notes.
	 */
	public static void deleteContacts(String detailId, QuadanoDbHelper dbHelper) {
		String sqlContact = "DELETE FROM appcontact WHERE data_id=?";
		dbHelper.getWritableDatabase().execSQL(sqlContact,
				new String[] { detailId });
	}

	/**
	 * Courts are loaded first because their ids are needed to remove each court's media, contacts
	 * and clock; deleting the appcourt rows first would lose those ids.
	 */
	public static void deleteCourts(String detailId, QuadanoDbHelper dbHelper) {
		List<Court> listCourt = loadCourts(detailId, dbHelper);

		for (Court court : listCourt) {
			// 删除关联媒体资料,联系人，闹铃
			deleteMediaData(court.getId(), dbHelper);
			deleteContacts(court.getId(), dbHelper);
			deleteClocks(court.getId(), dbHelper);
		}

		String sqlCourt = "DELETE FROM appcourt WHERE detail_id=?";
		dbHelper.getWritableDatabase().execSQL(sqlCourt,
				new String[] { detailId });
	}

	/**
	 * Clocks are keyed by sub-record id, so the subs are read before their rows are deleted.
	 */
	public static void deleteCaseDetailSubs(String detailId,
			QuadanoDbHelper dbHelper) {
		for (CaseDetailSub caseDetailSub : loadCaseDetailSubs(detailId, dbHelper)) {
			deleteClocks(caseDetailSub.getId(), dbHelper);
		}
		String sqlCaseDetailSub = "DELETE FROM appcasedetailsub WHERE data_id=?";
		dbHelper.getWritableDatabase().execSQL(sqlCaseDetailSub,
				new String[] { detailId });
	}

	/**
	 * Deletes by data_id only, so charges of every lawyer under this owner go.
	 */
	public static void deleteCharges(String detailId, QuadanoDbHelper dbHelper) {
		String sqlCharge = "DELETE FROM appcharge WHERE data_id=?";
		dbHelper.getWritableDatabase().execSQL(sqlCharge,
				new String[] { detailId });
	}

	/**
	 * The detail row is removed first, but every child delete below is keyed by caseDetailId
	 * itself, and courts and subs are looked up by detail_id, so the missing parent row does not
	 * stop the cascade.
	 */
	public static void deleteCaseDetail(String caseDetailId,
			QuadanoDbHelper dbHelper) {
		String sqlDetail = "DELETE FROM appcaseDetail WHERE id=?";
		dbHelper.getWritableDatabase().execSQL(sqlDetail,
				new String[] { caseDetailId });

		// 删除关联媒体资料、联系人、开庭、时间记录、闹铃
		deleteMediaData(caseDetailId, dbHelper);
		deleteContacts(caseDetailId, dbHelper);
		deleteCourts(caseDetailId, dbHelper);
		deleteCaseDetailSubs(caseDetailId, dbHelper);
		deleteClocks(caseDetailId, dbHelper);
	}

	/**
	 * Builds the same object graph as loadCaseDetail but looks it up by primary key, taking
	 * case_id and detail_type from the row instead of from arguments. Returns null for an unknown
	 * id.
	 */
	public static CaseDetail loadCaseDetailById(String id,
			QuadanoDbHelper dbHelper) {
		CaseDetail result = null;
		String sql = new StringBuilder(
				" SELECT value1, value2, value3, value4, value5, remark, case_id, detail_type FROM appcasedetail ")
				.append("WHERE id=? ").toString();

		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql,
				new String[] { id });

		if (cursor.moveToNext()) {
			result = new CaseDetail();
			result.setId(id);

			// 基本字段
			result.setValue1(cursor.getString(0));
			result.setValue2(cursor.getString(1));
			result.setValue3(cursor.getString(2));
			result.setValue4(cursor.getString(3));
			result.setValue5(cursor.getString(4));
			result.setRemark(cursor.getString(5));
			result.setCaseId(cursor.getString(6));

			// 基本类别，标识性字段
			result.setDetailType(cursor.getInt(7));

			// 加载联系人
			result.setContacts(loadContacts(result.getId(), dbHelper));

			// 加载媒体数据(资料、开庭、回款)
			result.setMediaData(loadMediaData(result.getId(), dbHelper));

			// 加载开庭
			result.setCourts(loadCourts(result.getId(), dbHelper));

			// 加载时间
			result.setCaseDetailSubs(loadCaseDetailSubs(result.getId(), dbHelper));
		}

		cursor.close();

		return result;
	}
}
