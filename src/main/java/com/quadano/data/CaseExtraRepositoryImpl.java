/*
 * Reads and writes, in the app's SQLite database, the records hung off a case: media rows,
 * contacts, charges, detail sub-entries and the reminder clocks tied to them. Every instance is
 * bound to one lawyer id, which is stamped on new rows and used to filter several queries. Adding
 * or updating a detail sub-entry also rebuilds its reminder through CaseDao, and deleting one
 * removes the reminders filed under the same id. Ids come from ApplicationUtil.genUUID and
 * timestamps from DateUtil.now, and both are generated inside each method rather than passed in by
 * callers.
 */
package com.quadano.data;

import android.content.Context;
import android.database.Cursor;

import com.quadano.model.CaseDetailSub;
import com.quadano.model.Clock;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseExtraRepositoryImpl implements CaseExtraRepository {

	private QuadanoDbHelper database;
	/**
	 * Written into lawyer_id on each insert here, and used as the filter in listClocks,
	 * listMediaData and the charge query in getChargeSummary.
	 */
	private String lawyerId;

	public CaseExtraRepositoryImpl(Context context, String lawyerId) {
		this.database = QuadanoDbHelper.getInstance(context);
		this.lawyerId = lawyerId;
	}

	/**
	 * Stores the fields shifted by one column: sub_date goes into value1, value1 into value2, and
	 * so on, so value4 ends up in value5. The date argument is never stored in the row and is only
	 * handed on to the clock builder.
	 */
	public String addCaseDetailSub(String detailId, int detailType, String sub_date, String value1, String value2,
			String value3, String value4, String date) {
		String caduSubId = ApplicationUtil.genUUID();
		String val[] = { caduSubId, lawyerId, detailId, String.valueOf(detailType), sub_date, value1, value2, value3,
				value4, DateUtil.now() };
		database.getWritableDatabase()
				.execSQL(
						" INSERT INTO appcasedetailsub(id, lawyer_id, data_id, sub_type, value1, value2, value3, value4, value5, create_date) VALUES (?,?,?,?,?,?,?,?,?,?) ",
						val);
		// The object repeats the shifted layout (value1 holds sub_date) so that the clock builder
		// sees the same values the row now holds; value4 is not copied into it.
		CaseDetailSub sub = new CaseDetailSub();
		sub.setSubType(detailType);
		sub.setId(caduSubId);
		sub.setValue1(sub_date);
		sub.setValue2(value1);
		sub.setValue3(value2);
		sub.setValue4(value3);
		CaseDao.createCaseDetailSubClock(lawyerId, sub, date, database);
		return caduSubId;

	}

	@Override
	public String addMediaData(String caseId, String localPath) {
		String mediaId = ApplicationUtil.genUUID();
		String val[] = { mediaId, lawyerId, caseId, localPath, DateUtil.now() };
		database.getWritableDatabase().execSQL(
				" INSERT INTO appmediadata ( id, lawyer_id, data_id, local_path, create_date) VALUES (?,?,?,?,?) ",
				val);
		return mediaId;

	}

	@Override
	public String addContact(String caseId, String name, String tel, String job, int ifMain) {
		Contact c = new Contact();
		c.setDataId(caseId);
		c.setTel(tel);
		c.setJob(job);
		c.setIfMain(ifMain);
		c.setName(name);
		// The returned id is whatever CaseDao.insertContact hands back, and the contact is stamped
		// with the current time.
		return CaseDao.insertContact(caseId, lawyerId, database, DateUtil.now(), c);
	}

	@Override
	public List<Clock> listClocks(int type) {
		List<Clock> clocks = new ArrayList<Clock>();

		// Alarm dates are compared as text against the current time formatted as "yyyy-MM-dd
		// HH:mm", so the ordering only matches real time when stored values use that same
		// zero-padded layout.
		StringBuilder querySql = new StringBuilder(
				" SELECT id, title, content, alarm_date, data_id FROM appclock WHERE lawyer_id=? ");
		// Type 0 gets alarms strictly after now. Any other value falls to the else branch and gets
		// alarms strictly before now, with no ORDER BY. A clock set to exactly the current minute
		// appears in neither list.
		if (type == 0) {// 0未来的日期,日期由近及远排序
			querySql.append(" AND alarm_date > ? ");
			querySql.append(" ORDER BY alarm_date ASC");
		} else {// 1已过期的日期

			querySql.append(" AND alarm_date < ? ");
		}

		Cursor cursor = database.getReadableDatabase().rawQuery(querySql.toString(),
				new String[] { lawyerId, DateUtil.format("yyyy-MM-dd HH:mm") });
		while (cursor.moveToNext()) {
			Clock ck = new Clock();
			ck.setId(cursor.getString(0));
			ck.setTitle(cursor.getString(1));
			ck.setContent(cursor.getString(2));
			ck.setAlarmDate(cursor.getString(3));
			ck.setDataId(cursor.getString(4));
			clocks.add(ck);
		}
		cursor.close();
		return clocks;
	}

	@Override
	public List<MediaData> listMediaData(String caseId) {
		List<MediaData> mdList = new ArrayList<MediaData>();
		// create_date is selected but never read; it only drives the newest-first order. Each
		// result's data id is copied from the caseId argument, not from the row.
		StringBuilder querySql = new StringBuilder(
				" SELECT id, local_path, create_date FROM appmediadata a WHERE 1=1 ");
		List<String> args = new ArrayList<String>();
		if (lawyerId != null || !"".equals(lawyerId)) {
			querySql.append(" AND a.lawyer_id = ? ");
			args.add(String.valueOf(lawyerId));
		}
		if (caseId != null || !"".equals(caseId)) {

			querySql.append(" AND a.data_id = ? ");
			args.add(String.valueOf(caseId));
		}

		querySql.append(" ORDER BY a.create_date DESC ");
		Cursor cursor = database.getReadableDatabase().rawQuery(querySql.toString(), args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			MediaData md = new MediaData();
			md.setDataId(caseId);
			md.setId(cursor.getString(0));
			md.setLocalPath(cursor.getString(1));
			mdList.add(md);
		}
		cursor.close();
		return mdList;

	}

	@Override
	public Map<String, Object> getChargeSummary() {
		Map<String, Object> result = new HashMap<String, Object>();
		StringBuilder querySql = new StringBuilder();
		// The inner query totals appcharge.money per case, and HAVING keeps only cases whose total
		// is above zero. The total is then joined to the main contact (if_main = 1) and to the
		// case row. For example, charges of 300 and 200 on one case give one row with caseMoney
		// "500".
		querySql.append(" SELECT  e.data_id as case_id, d.name, d.tel, e.sum, c.create_date, c.status");
		querySql.append(" FROM (SELECT data_id, SUM(money) AS sum FROM appcharge WHERE 1=1 ");
		List<String> args = new ArrayList<String>();
		if (lawyerId != null || !"".equals(lawyerId)) {
			querySql.append(" AND lawyer_id = ? ");
			args.add(String.valueOf(lawyerId));
		}
		querySql.append(" GROUP BY data_id having SUM(money)>0) e");
		querySql.append(" LEFT JOIN  (SELECT id, data_id, name, tel FROM appcontact WHERE if_main = 1) d ");
		querySql.append(" ON e.data_id=d.data_id");
		querySql.append(" LEFT JOIN appcase c ON e.data_id=c.id");

		querySql.append(" ORDER BY c.create_date ASC ");

		Cursor cursor = database.getReadableDatabase().rawQuery(querySql.toString(), args.toArray(new String[0]));
		List<Map<String, Object>> jsonRows = new ArrayList<Map<String, Object>>();
		// Summed from the same column as each row's caseMoney. A case that has two main contacts
		// yields two rows, and its total is added twice.
		int chargeSum = 0;
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("case_id", cursor.getString(0));
			map.put("mainContact", cursor.getString(1));
			map.put("tel", cursor.getString(2));
			map.put("caseMoney", String.valueOf(cursor.getInt(3)));
			map.put("create_date", cursor.getString(4));
			map.put("status", cursor.getString(5));
			chargeSum += cursor.getInt(3);
			jsonRows.add(map);
		}
		result.put("moneySum", chargeSum);
		result.put("rows", jsonRows);
		cursor.close();
		return result;
	}

	@Override
	public void updateContact(String contactId, String name, String tel, String job) {
		// create_date is overwritten with the current time, so it ends up holding the last edit
		// time, not the creation time.
		String[] val = { name, tel, job, DateUtil.now(), contactId };
		database.getWritableDatabase()
				.execSQL(" UPDATE appcontact SET name=?, tel=?, job=?, create_date=? WHERE id=? ", val);
	}

	public void updateCaseDetailSub(String datailSubId, String sub_date, String value1, String value2, String value3,
			String value4, String date) {
		// Uses the same one-column shift as addCaseDetailSub, so sub_date lands in value1 and
		// value4 in value5.
		String[] val = { sub_date, value1, value2, value3, value4, DateUtil.now(), datailSubId };
		database.getWritableDatabase()
				.execSQL(
						" UPDATE appcasedetailsub SET value1=?, value2=?, value3=?, value4=?, value5=?, create_date=? where id=? ",
						val);
		// sub_type is not among the parameters, so it is read back from the row to build the clock
		// object.
		Cursor cursor = database.getReadableDatabase()
				.rawQuery(" select sub_type from appcasedetailsub where id=?", new String[] { datailSubId });
		CaseDetailSub sub = new CaseDetailSub();

		if (cursor.moveToNext()) {
			sub.setSubType(cursor.getInt(0));
			sub.setId(datailSubId);
			sub.setValue1(sub_date);
			sub.setValue2(value1);
			sub.setValue3(value2);
			sub.setValue4(value3);
		}
		cursor.close();
		// The old clocks must be removed before the new one is created. In the reverse order the
		// fresh clock, which is filed under the same id, would be deleted too.
		CaseDao.deleteClocks(datailSubId, database);
		// 重新创建提醒信息
		CaseDao.createCaseDetailSubClock(lawyerId, sub, date, database);

	}

	@Override
	public void deleteMediaData(String mediaId) {
		String sql = " DELETE FROM appmediadata WHERE id=? ";

		database.getWritableDatabase().execSQL(sql.toString(), new String[] { mediaId });
	}

	/**
	 * money is stored as the string given. getChargeSummary and the case summary total it with SQL
	 * SUM.
	 */
	public String addCharge(String caseId, String charge_date, String money, String remark) {
		String chargeId = ApplicationUtil.genUUID();
		String val[] = { chargeId, lawyerId, caseId, charge_date, money, remark, DateUtil.now() };
		database.getWritableDatabase()
				.execSQL(
						" INSERT INTO appcharge ( id, lawyer_id, data_id,  charge_date, money,  remark, create_date) VALUES (?,?,?,?,?,?,?) ",
						val);
		return chargeId;
	}

	@Override
	public List<Contact> listContacts(String caseId) {
		return CaseDao.loadContacts(caseId, database);
	}

	public void updateCharge(String chargeId, String charge_date, String money, String remark) {
		database.getWritableDatabase().execSQL(
				" UPDATE appcharge SET charge_date=?, money=?, remark=?, create_date=? WHERE id=? ",
				new String[] { charge_date, money, remark, DateUtil.now(), chargeId });
	}

	@Override
	public void deleteContact(String typeId) {
		// Removes only the contact row. Nothing else keyed by the contact id is touched.
		database.getWritableDatabase().execSQL(" DELETE FROM appcontact WHERE id=? ", new String[] { typeId });
	}

	@Override
	public void deleteCharge(String typeId) {
		database.getWritableDatabase().execSQL(" DELETE FROM appcharge WHERE id=? ", new String[] { typeId });
	}

	@Override
	public void deleteCaseDetailSub(String id) {
		database.getWritableDatabase().execSQL("DELETE FROM appcasedetailsub WHERE id=? ", new String[] { id });
		// Clocks are filed under the sub-entry id, so they are deleted by that same id once the
		// row is gone.
		CaseDao.deleteClocks(id, database);
	}

}
