/*
 * Persists cases and their case details in SQLite for one lawyer, and assembles listing and
 * summary views from them. Saving a case inserts the appcase row under a new UUID, then hands
 * contacts, media, charges, notes and details to CaseDao, all keyed by that id and sharing one
 * timestamp. Deleting a case walks the same child tables, plus note-owned rows and detail rows,
 * through CaseDao. Listing and summary methods build SQL text step by step and map cursor columns
 * into model objects or maps. Saving or updating a detail always goes on to rebuild its reminder
 * clock.
 */
package com.quadano.data;

import android.content.Context;
import android.database.Cursor;

import com.quadano.model.CaseDetail;
import com.quadano.model.CaseRecord;
import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;
import com.quadano.util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseRepositoryImpl implements CaseDetailDao {

	private QuadanoDbHelper database;
	private String lawyerId;

	public CaseRepositoryImpl(Context context, String lawyerId) {
		this.database = QuadanoDbHelper.getInstance(context);
		this.lawyerId = lawyerId;

	}

	@Override
	public String saveDetail(CaseDetail detail, String date) {
		// The generated id is set back on the detail before the clock is built, so the clock can
		// be filed under it.
		String createDate = DateUtil.now();
		String caduId = CaseDao.insertCaseDetail(detail.getCaseId(), lawyerId, detail, database, createDate);
		detail.setId(caduId);
		CaseDao.createCaseDetailClock(lawyerId, detail, date, database);
		return caduId;
	}

	@Override
	public String saveCase(CaseRecord caseRecord, List<CaseDetail> caseDetails) {
		// One timestamp is shared by the case row and by every child row inserted below, and all
		// children are keyed by the freshly generated caseId.
		String mDate = DateUtil.now();
		String caseId = ApplicationUtil.genUUID();
		/* 保存案件 */

		String val[] = { caseId, lawyerId, caseRecord.getCaseNumber(), caseRecord.getRemark(),
				String.valueOf(caseRecord.getStatus()), caseRecord.getCourt(), mDate };

		// Columns map case number to reason, remark to remark and court to title. findCase reads
		// them back with the same mapping.
		database.getWritableDatabase()
				.execSQL(
						" INSERT INTO appcase (id, lawyer_id, reason, remark, status, title, create_date) VALUES(?,?,?,?,?,?,?) ",
						val);
		/* 保存联系人、多媒体资料（图片、视频）、费用、笔记 */
		CaseDao.insertContacts(caseId, lawyerId, caseRecord.getContacts(), database, mDate);
		CaseDao.insertMediaData(caseId, lawyerId, caseRecord.getMediaData(), database, mDate);
		CaseDao.insertCharges(caseId, lawyerId, caseRecord.getCharges(), database, mDate);
		CaseDao.insertNotes(caseId, lawyerId, caseRecord.getNotes(), database, mDate);
		/* 保存案件进展 */
		CaseDao.insertCaseDetails(caseId, lawyerId, caseDetails, database, mDate);
		return caseId;
	}

	/**
	 * A type of -1 returns every status, and a limit of 0 turns off paging. Results are grouped by
	 * status ascending, newest first within each status. Each row runs a further listDetails query
	 * to build its court text.
	 */
	public List<CaseRecord> listCases(int type, int start, int limit) {
		List<CaseRecord> records = new ArrayList<CaseRecord>();
		StringBuilder querySql = new StringBuilder();
		List<String> args = new ArrayList<String>();
		querySql.append(" SELECT a.id, a.reason, a.remark, a.status, a.title, a.create_date, b.name FROM appcase a ");
		querySql.append(" LEFT JOIN (SELECT id, data_id, name FROM appcontact WHERE if_main=1) b ON a.id=b.data_id ");
		querySql.append(" WHERE 1=1 ");
		if (lawyerId != null || !"".equals(lawyerId)) {
			querySql.append(" AND a.lawyer_id = ? ");
			args.add(String.valueOf(lawyerId));
		}
		if (type != -1) {
			// type is an int, so it is written straight into the SQL as a number rather than bound
			// as a parameter.
			querySql.append(" AND a.status =" + type);
		}
		querySql.append(" ORDER BY a.status  ASC, a.create_date DESC");
		if (limit != 0) {
			// For example, limit 20 and start 40 give "LIMIT 20 OFFSET 40", the third page of 20.
			querySql.append(" LIMIT " + limit + " OFFSET " + start);
		}
		Cursor cursor = database.getReadableDatabase().rawQuery(querySql.toString(), args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			CaseRecord c = new CaseRecord();
			c.setId(cursor.getString(0));
			c.setCaseNumber(cursor.getString(1));
			c.setTitle(cursor.getString(2));
			c.setStatus(cursor.getInt(3));
			List<CaseDetail> caseDetails = listDetails(c.getId());
			// Joins the non-empty court names of all details, each followed by a space. Details
			// with courts "A" and "B" give "A B ", and a case with no courts gets "".
			String courtName = "";
			if (caseDetails != null) {
				for (CaseDetail x : caseDetails) {
					if (x != null && x.getCourtName() != null && x.getCourtName().length() > 0) {
						courtName += x.getCourtName() + " ";
					}
				}
			}
			c.setCourt(courtName);
			c.setCause(cursor.getString(5));
			c.setRemark(cursor.getString(6));
			records.add(c);
		}

		cursor.close();
		return records;
	}

	@Override
	public Map<String, Object> queryCaseSummary(String parties, String caseCause, int type, int start, int limit) {
		Map<String, Object> result = new HashMap<String, Object>();
		StringBuilder querySql = new StringBuilder();
		List<String> args = new ArrayList<String>();

		querySql.append(" SELECT c.id AS case_id, d.name, d.tel, e.sum, c.create_date ");
		// The inner join on appcontact keeps only cases that have a contact, and DISTINCT lists
		// each such case once however many contacts match.
		querySql.append(" FROM (SELECT DISTINCT a.id, a.create_date FROM appcase a, appcontact b ");
		querySql.append(" WHERE  a.id = b.data_id ");
		if (lawyerId != null || !"".equals(lawyerId)) {
			querySql.append(" AND a.lawyer_id = ? ");
			args.add(String.valueOf(lawyerId));
		}
		if (type != -1) {
			querySql.append(" AND a.status =" + type);
		}
		if (!ValidationUtils.isBlank(parties)) {
			querySql.append(" AND b.name like ? ");
			// The value is wrapped for LIKE, so "Li" becomes "%Li%" and matches any contact whose
			// name contains it.
			args.add("%" + parties + "%");
		}
		if (!ValidationUtils.isBlank(caseCause)) {
			querySql.append(" AND a.reason like ? ");
			args.add("%" + caseCause + "%");
		}

		querySql.append(" ) c ");
		querySql.append(" LEFT JOIN (SELECT id, data_id, name, tel FROM appcontact WHERE if_main = 1) d ");
		querySql.append(" ON c.id = d.data_id ");
		// Charge totals are grouped per case with no lawyer filter. A case with no charges gets no
		// match from this join.
		querySql.append(" LEFT JOIN  (SELECT data_id, SUM(money) AS sum FROM appcharge GROUP BY data_id) e ");
		querySql.append(" ON c.id = e.data_id ");
		querySql.append(" ORDER BY c.create_date DESC");
		if (limit != 0) {
			querySql.append(" LIMIT ").append(limit).append(" OFFSET ").append(start);
		}

		Cursor cursor = database.getReadableDatabase().rawQuery(querySql.toString(), args.toArray(new String[0]));
		List<Map<String, Object>> jsonRows = new ArrayList<Map<String, Object>>();
		// Adds up the sum column across the returned page only, not across every matching case.
		int moneySum = 0;
		while (cursor.moveToNext()) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("case_id", cursor.getString(0));
			map.put("mainContact", cursor.getString(1));
			map.put("tel", cursor.getString(2));
			map.put("caseMoney", String.valueOf(cursor.getInt(3)));
			map.put("create_date", cursor.getString(4));
			moneySum += cursor.getInt(3);
			jsonRows.add(map);
		}
		result.put("moneySum", moneySum);
		result.put("rows", jsonRows);
		cursor.close();
		return result;
	}

	@Override
	public void deleteCase(String caseId) {
		// Removal order: the case row, then media, contacts and charges keyed by the case id, then
		// each note's own media, contacts and clocks, the notes, the details, and finally the
		// case's clocks.
		database.getWritableDatabase().execSQL("DELETE FROM appcase WHERE id=? ", new String[] { caseId });
		// 删除多媒体资料
		CaseDao.deleteMediaData(caseId, database);
		// 删除联系人
		CaseDao.deleteContacts(caseId, database);
		// 删除费用
		CaseDao.deleteCharges(caseId, database);
		// 删除笔记(删除笔记的多媒体资料)
		List<Note> notes = CaseDao.loadNotes(caseId, database);
		// Notes are loaded before their rows are deleted, because their ids are needed to remove
		// the media, contacts and clocks filed under each note.
		for (Note x : notes) {
			CaseDao.deleteMediaData(x.getId(), database);
			CaseDao.deleteContacts(x.getId(), database);
			CaseDao.deleteClocks(x.getId(), database);
		}
		database.getWritableDatabase().execSQL("DELETE FROM appnote WHERE case_id=? ", new String[] { caseId });
		// 删除诉讼进展
		List<CaseDetail> details = CaseDao.loadCaseDetails(caseId, database);
		// Each detail is removed by its own id through CaseDao.deleteCaseDetail, not by one delete
		// on case_id.
		for (CaseDetail x : details) {
			CaseDao.deleteCaseDetail(x.getId(), database);
		}
		// 删除提醒

		CaseDao.deleteClocks(caseId, database);
	}

	@Override
	public void updateDetailStatus(String caseId, int status) {
		// create_date is refreshed here, and both listCases and queryCaseSummary sort by it. A
		// status change therefore moves the case to the top of its group.
		database.getWritableDatabase()
				.execSQL(
						" UPDATE appcase SET status=?, create_date=? WHERE id=? ",
						new String[] { String.valueOf(status), DateUtil.now(), caseId });
	}

	@Override
	public void updateDetailFields(String caseId, String reason, String remark) {
		// Also refreshes create_date, so editing these fields reorders the case in listings in the
		// same way.
		database.getWritableDatabase().execSQL(" UPDATE appcase SET reason=?, remark=?, create_date=? WHERE id=? ",
				new String[] { reason, remark, DateUtil.now(), caseId });
	}

	@Override
	public CaseDetail findDetail(String caseId, int detailType) {
		return CaseDao.loadCaseDetail(caseId, detailType, database);
	}

	@Override
	public CaseRecord findCase(String report) {
		CaseRecord rec = null;
		StringBuilder querySql = new StringBuilder(
				" SELECT id, reason, remark, status, title, create_date FROM appcase WHERE id=?");
		Cursor cursor = database.getReadableDatabase().rawQuery(querySql.toString(), new String[] { report });
		if (cursor.moveToNext()) {
			rec = new CaseRecord();
			rec.setId(cursor.getString(0));
			rec.setCaseNumber(cursor.getString(1));
			rec.setRemark(cursor.getString(2));
			rec.setStatus(cursor.getInt(3));
			rec.setCourt(cursor.getString(4));
			rec.setCause(cursor.getString(5));
			rec.setContacts(CaseDao.loadContacts(rec.getId(), database));
			rec.setMediaData(CaseDao.loadMediaData(rec.getId(), database));
			rec.setCharges(CaseDao.loadCharges(rec.getId(), lawyerId, database));
			rec.setNotes(CaseDao.loadNotes(rec.getId(), database));
		}
		cursor.close();
		return rec;
	}

	/**
	 * Overwrites every column of the detail row, including case_id, from the object. The clock is
	 * then rebuilt by deleting before creating, so the new clock survives.
	 */
	public void updateDetail(CaseDetail d, String date) {
		String createDate = DateUtil.now();
		String val[] = { d.getCaseId(), String.valueOf(d.getDetailType()), d.getValue1(), d.getValue2(),
				d.getValue3(), d.getValue4(), d.getValue5(), d.getRemark(), createDate, d.getId() };
		database.getWritableDatabase()
				.execSQL(
						" UPDATE appcasedetail SET case_id=?, detail_type=?, value1=?, value2=?, value3=?, value4=?, value5=?, remark=?, create_date=? WHERE id=?",
						val);
		// 更新阶段的同时，更新提醒
		CaseDao.deleteClocks(d.getId(), database);
		CaseDao.createCaseDetailClock(lawyerId, d, date, database);
	}

	@Override
	public CaseDetail findDetailById(String caduId) {
		return CaseDao.loadCaseDetailById(caduId, database);
	}

	/**
	 * Called once per row by listCases to build the court text.
	 */
	public List<CaseDetail> listDetails(String caseId) {
		return CaseDao.loadCaseDetails(caseId, database);
	}

	public void deleteDetail(String caduId) {
		CaseDao.deleteCaseDetail(caduId, database);

	}

}
