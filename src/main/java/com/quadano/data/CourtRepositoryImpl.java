/*
 * Stores court hearing records in SQLite for one lawyer, with the contacts, media and reminder
 * clock filed under each hearing id. Adding a hearing inserts the appcourt row, then creates its
 * clock and child rows through CaseDao. Updating one rewrites the row and replaces its clock.
 * Listing returns upcoming hearings first, then past ones, each joined to its alarm time and to
 * the main contact of the case behind its detail.
 */
package com.quadano.data;

import android.content.Context;
import android.database.Cursor;

import com.quadano.model.Court;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CourtRepositoryImpl implements CourtRepository {
	private QuadanoDbHelper database;
	private String lawyerId;

	public CourtRepositoryImpl(Context context, String lawyerId) {
		this.database = QuadanoDbHelper.getInstance(context);
		this.lawyerId = lawyerId;
	}

	@Override
	public String addCourt(Court court, String date) {
		String createDate = DateUtil.now();
		String courtId = ApplicationUtil.genUUID();
		String val[] = { courtId, lawyerId, String.valueOf(court.getDetailType()), court.getDetailId(),
				court.getExecuteDate(), court.getAddress(), createDate };

		database.getWritableDatabase()
				.execSQL(
						" INSERT INTO appcourt ( id, lawyer_id, detail_type, detail_id, execute_date, address, create_date) VALUES (?,?,?,?,?,?,?) ",
						val);
		court.setId(courtId);
		// 创建提醒
		CaseDao.createCourtClock(lawyerId, court, date, database);
		/* 保存联系人、多媒体资料（图片、视频） */
		CaseDao.insertContacts(courtId, lawyerId, court.getContacts(), database, createDate);
		CaseDao.insertMediaData(courtId, lawyerId, court.getMediaData(), database, createDate);
		return courtId;

	}

	@Override
	public List<Court> listCourts(int start, int limit) {
		List<Court> courts = new ArrayList<Court>();
		String date = DateUtil.format("yyyy-MM-dd HH:mm");
		StringBuilder querySql = new StringBuilder();
		List<String> args = new ArrayList<String>();
		querySql.append(
				" SELECT  a.id, a.execute_date, a.address, a.detail_type, a.detail_id, b.alarm_date, d.name FROM appcourt a ");
		// A hearing with several clocks comes back once per clock. The main contact is reached
		// through the hearing's detail and then that detail's case.
		querySql.append(" \tLEFT JOIN appclock b ON a.id = b.data_id ");
		querySql.append(" \tLEFT JOIN appcasedetail c ON a.detail_id = c.id ");
		querySql.append(" \tLEFT JOIN ( SELECT id, data_id, name FROM appcontact WHERE if_main=1 ) d ");
		querySql.append(" \tON d.data_id = c.case_id WHERE 1=1  ");
		if (lawyerId != null || !"".equals(lawyerId)) {
			querySql.append(" AND a.lawyer_id = ? ");
			args.add(String.valueOf(lawyerId));
		}
		// The current time is added after the lawyer id, and the same argument array serves both
		// queries below, since they have the same placeholders in the same order.
		args.add(date);
		// execute_date is compared as text with the time formatted as "yyyy-MM-dd HH:mm". A
		// hearing set for the current minute counts as upcoming, because the test is >=.
		String qSql = querySql.toString() + " AND a.execute_date >= ? ORDER BY a.execute_date ASC";
		Cursor cursor = database.getReadableDatabase().rawQuery(qSql, args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			Court c = new Court();
			c.setId(cursor.getString(0));
			c.setExecuteDate(cursor.getString(1));
			c.setAddress(cursor.getString(2));
			c.setDetailType(cursor.getInt(3));
			c.setDetailId(cursor.getString(4));
			c.setAlarmDate(cursor.getString(5));
			c.setContactName(cursor.getString(6));

			courts.add(c);
		}
		cursor.close();
		// Past hearings come newest first and are appended after all the upcoming ones in the same
		// list.
		String qSqlBefore = querySql.toString() + " AND a.execute_date < ? ORDER BY a.execute_date DESC";
		Cursor cursorBefore = database.getReadableDatabase().rawQuery(qSqlBefore, args.toArray(new String[0]));
		while (cursorBefore.moveToNext()) {
			Court c = new Court();
			c.setId(cursorBefore.getString(0));
			c.setExecuteDate(cursorBefore.getString(1));
			c.setAddress(cursorBefore.getString(2));
			c.setDetailType(cursorBefore.getInt(3));
			c.setDetailId(cursorBefore.getString(4));
			c.setAlarmDate(cursorBefore.getString(5));
			c.setContactName(cursorBefore.getString(6));

			courts.add(c);
		}
		cursorBefore.close();
		return courts;
	}

	@Override
	public void deleteCourt(String courtId) {
		// 删除开庭记录
		database.getWritableDatabase().execSQL("DELETE FROM appcourt WHERE id=?", new String[] { courtId });
		// 删除开庭联系人
		CaseDao.deleteContacts(courtId, database);
		// 删除多媒体资料（图片、视频）

		CaseDao.deleteMediaData(courtId, database);
		// 删除开庭提醒

		CaseDao.deleteClocks(courtId, database);
	}

	@Override
	public Court getCourt(String courtId) {
		// Returns null when no hearing matches. Only the first joined row is read, so with several
		// clocks just one alarm date is used.
		Court c = null;
		StringBuilder querySql = new StringBuilder(
				" SELECT a.id, a.execute_date, a.address, a.detail_type, a.detail_id, b.alarm_date FROM appcourt a LEFT JOIN appclock b ON a.id=b.data_id WHERE a.id=? ");
		Cursor cursor = database.getReadableDatabase().rawQuery(querySql.toString(), new String[] { courtId });
		if (cursor.moveToNext()) {
			c = new Court();
			c.setId(cursor.getString(0));
			c.setExecuteDate(cursor.getString(1));
			c.setAddress(cursor.getString(2));
			c.setDetailType(cursor.getInt(3));
			c.setDetailId(cursor.getString(4));
			c.setAlarmDate(cursor.getString(5));
			c.setContacts(CaseDao.loadContacts(c.getId(), database));
			c.setMediaData(CaseDao.loadMediaData(c.getId(), database));
		}
		cursor.close();
		return c;
	}

	@Override
	public void updateCourt(Court c, String date) {
		// Rewrites the row, then deletes the old clocks before creating the new one. In the
		// reverse order the new clock would also be removed.
		String createDate = DateUtil.now();
		String val[] = { String.valueOf(c.getDetailType()), c.getExecuteDate(), c.getAddress(), c.getDetailId(),
				createDate, c.getId() };
		database.getWritableDatabase()
				.execSQL(
						" UPDATE appcourt SET detail_type=?, execute_date=?, address=?, detail_id=?, create_date=? WHERE id=? ",
						val);
		// 更新的同时更新提醒
		CaseDao.deleteClocks(c.getId(), database);
		CaseDao.createCourtClock(lawyerId, c, date, database);
	}

}
