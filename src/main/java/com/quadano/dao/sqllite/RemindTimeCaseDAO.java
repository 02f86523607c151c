/*
 * Reads reminders joined with their cases for the logged-in lawyer, directly from SQLite rather
 * than through BaseDAO. The constructor opens one readable database and a LawyerService. Each
 * query binds the login lawyer key from that service, runs a raw SELECT over fls_remind_time
 * left-joined to fls_case and copies named columns into RemindTimeCaseDO beans. The queries differ
 * in filter, order and paging, and clockOrder turns the rows into per-reminder sequence numbers
 * instead of beans. closeDB closes the shared handle, after which no query can run on it.
 */
package com.quadano.dao.sqllite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadano.component.sqlite.SqliteDBHelper;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.model.ext.RemindTimeCaseDO;
import com.quadano.service.LawyerService;
import com.quadano.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据提醒时间获取提醒案件
 * 
 */
public class RemindTimeCaseDAO {
	/**
	 * Helper owned by this DAO instance, used in the constructor to open readableDB.
	 */
	private SQLiteOpenHelper sqlite;
	/**
	 * Opened once in the constructor and shared by every query method until closeDB.
	 */
	protected SQLiteDatabase readableDB;

	/**
	 * Supplies the login lawyer key bound as the first parameter of every query.
	 */
	private LawyerService lawyerService = null;

	public RemindTimeCaseDAO(Context context) {
		this.sqlite = new SqliteDBHelper(context);
		this.readableDB = sqlite.getReadableDatabase();

		lawyerService = new LawyerService(context, false);
	}
	
	/**
	 * 获取按提醒类型升序排列的案件提醒列表
	 * 
	 * @return
	 */
	public List<RemindTimeCaseDO> findAll(){
		// Every joined row for the login lawyer, ordered by reminder type only. Returns null only
		// when the cursor is null; otherwise it returns a list that may be empty, and the cursor
		// is closed after reading.
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT * FROM fls_remind_time r LEFT JOIN fls_case c ON r.case_key=c.case_key");
		// Filtering on a column of the left-joined case table drops reminder rows that have no
		// matching case, because their c columns are NULL.
		sql.append(" WHERE c.lawyer_key=?");
		
		sql.append(" ORDER BY type ASC");

		Cursor cur = readableDB.rawQuery(sql.toString(), new String[] { String
				.valueOf(lawyerService.getLoginLawyerKey()) });

		if (cur != null) {
			List<RemindTimeCaseDO> list = new ArrayList<RemindTimeCaseDO>();
			while (cur.moveToNext()) {
				RemindTimeCaseDO bean = new RemindTimeCaseDO();
				
				bean.setRemindTimeKey(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time_key.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(RemindTimeFields.case_key.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(RemindTimeFields.data_key.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(RemindTimeFields.type.toString())));
				bean.setOpenCourtTime(cur.getString(cur.getColumnIndex(RemindTimeFields.open_courd_time.toString())));
				bean.setRemindTime(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time.toString())));
				bean.setIfRemind(cur.getInt(cur.getColumnIndex(RemindTimeFields.if_remind.toString())));
				
				
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseFields.create_date.toString())));
				
				bean.setTitle(cur.getString(cur.getColumnIndex(CaseFields.title.toString())));
				bean.setMainClientName(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_name.toString())));
				bean.setMainClientPhone(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_phone.toString())));
				
				bean.setCaseNote(cur.getString(cur.getColumnIndex(
						CaseFields.case_note.toString())));
				
				// The case total is read as a float; status, type and if_remind are read as ints.
				bean.setTotalChargeNum(cur.getFloat(cur.getColumnIndex(
						CaseFields.total_charge_num.toString())));
				
				bean.setStatus(cur.getInt(cur.getColumnIndex(
						CaseFields.status.toString())));

				list.add(bean);
			}
			cur.close();
			return list;
		}
		return null;
	}
	
	/**
	 * 获取提醒时间不早于当前时间的案件提醒列表，按提醒时间升序排列
	 * 
	 * @return
	 */
	public List<RemindTimeCaseDO> findOrderByTime(){
		// Keeps only reminders whose remind_time is not earlier than now, soonest first.
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT * FROM fls_remind_time r LEFT JOIN fls_case c ON r.case_key=c.case_key");
		sql.append(" WHERE c.lawyer_key=? and r.remind_time >= ?");
		
		sql.append(" ORDER BY remind_time ASC");

		// The current time is bound as a string, so the >= test compares it with remind_time as
		// text. That matches time order only when both values share one fixed-width layout that
		// puts the most significant field first.
		Cursor cur = readableDB.rawQuery(sql.toString(), new String[] { 
				String.valueOf(lawyerService.getLoginLawyerKey()), DateUtil.getCurrDateStr()});

		if (cur != null) {
			List<RemindTimeCaseDO> list = new ArrayList<RemindTimeCaseDO>();
			while (cur.moveToNext()) {
				RemindTimeCaseDO bean = new RemindTimeCaseDO();
				
				bean.setRemindTimeKey(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time_key.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(RemindTimeFields.case_key.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(RemindTimeFields.data_key.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(RemindTimeFields.type.toString())));
				bean.setOpenCourtTime(cur.getString(cur.getColumnIndex(RemindTimeFields.open_courd_time.toString())));
				bean.setRemindTime(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time.toString())));
				bean.setIfRemind(cur.getInt(cur.getColumnIndex(RemindTimeFields.if_remind.toString())));
				
				
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseFields.create_date.toString())));
				
				bean.setTitle(cur.getString(cur.getColumnIndex(CaseFields.title.toString())));
				bean.setMainClientName(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_name.toString())));
				bean.setMainClientPhone(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_phone.toString())));
				
				bean.setCaseNote(cur.getString(cur.getColumnIndex(
						CaseFields.case_note.toString())));

				bean.setTotalChargeNum(cur.getFloat(cur.getColumnIndex(
						CaseFields.total_charge_num.toString())));
				
				bean.setStatus(cur.getInt(cur.getColumnIndex(
						CaseFields.status.toString())));


				list.add(bean);
			}
			cur.close();
			return list;
		}
		return null;
	}
	
	
	/**
	 * 获取案件提醒编号：按提醒类型排序后，同一案件同一提醒类型的连续提醒编号依次递增，
	 * 案件或类型变化时编号重新从1开始
	 * 
	 * @return 案件提醒码与编号的Map
	 */
	public Map<String, String> clockOrder(){
		// Numbers reminders within runs of consecutive rows that share case_key and type,
		// following the type-sorted query order. It maps each remind_time_key to that number as a
		// string. Only the key, case key and type are read from each row, and the result is null
		// when the cursor is null.
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT * FROM fls_remind_time r LEFT JOIN fls_case c ON r.case_key=c.case_key");
		sql.append(" WHERE c.lawyer_key=?");
		sql.append(" ORDER BY type ASC");

		Cursor cur = readableDB.rawQuery(sql.toString(), new String[] { String
				.valueOf(lawyerService.getLoginLawyerKey()) });

		if (cur != null) {
			List<RemindTimeCaseDO> list = new ArrayList<RemindTimeCaseDO>();
			while (cur.moveToNext()) {
				RemindTimeCaseDO bean = new RemindTimeCaseDO();
				
				bean.setRemindTimeKey(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time_key.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(RemindTimeFields.case_key.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(RemindTimeFields.type.toString())));

				list.add(bean);
			}
			cur.close();
			Map<String,String> map=new HashMap<String, String>();
			
			// j is the running number; k and t are the case key and type of the previous row. Both
			// start null so that the first row always opens a run.
			int j=1;
			String t = null;
			String k=null;
			
			for(int i=0; i<list.size(); i++){
				RemindTimeCaseDO remindTimeCase=list.get(i);
				String remindTimeKey=remindTimeCase.getRemindTimeKey();
				String ck=remindTimeCase.getCaseKey();
				String ty=String.valueOf(remindTimeCase.getType());
				
				// Trace for rows (A,1),(A,1),(B,1),(A,1),(A,2): the numbers are 1,2,1,1,1. A case
				// change resets j and clears t, so the type test below also opens a new run. A
				// repeat of both case and type adds 1. A case that comes back after another case
				// restarts at 1, as in the fourth row.
				if(!ck.equals(k)||!ty.equals(t)){
					j=1;
				}
				if(!ck.equals(k))
				{
					k=ck;
					t=null;
				}
				if(!ty.equals(t))
				{
					t=ty;
				}
				else
				{
					j+=1;
				}
				
				// A remind_time_key seen twice keeps the number from its later row, because
				// HashMap.put replaces the value.
				map.put(remindTimeKey, String.valueOf(j));
				
			}
			
			return map;
		}
		return null;
	}

	/**
	 * 根据开庭时间获取提醒案件
	 * 
	 * @param begin
	 * @param end
	 * @return
	 */
	public List<RemindTimeCaseDO> findBetween(Date begin, Date end) {

		// Selects reminders whose open_courd_time lies between the two bounds, latest remind_time
		// first; begin and end must be non-null. java.sql.Date prints as yyyy-mm-dd, so only the
		// day part of each bound reaches the query, whatever time begin and end carry.
		java.sql.Date dBegin = new java.sql.Date(begin.getTime()); 
		java.sql.Date dEnd = new java.sql.Date(end.getTime()); 

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT * FROM fls_remind_time r LEFT JOIN fls_case c ON r.case_key=c.case_key");

		sql.append(" WHERE c.lawyer_key=?");

		// BETWEEN includes both bounds and compares the stored open court time with those
		// date-only strings.
		sql.append(" AND r.open_courd_time BETWEEN ? and ? ");

		sql.append("  ");

		sql.append(" ORDER BY remind_time DESC");

		Cursor cur = readableDB.rawQuery(sql.toString(), new String[] { String
				.valueOf(lawyerService.getLoginLawyerKey()), String.valueOf(dBegin), String.valueOf(dEnd) });

		if (cur != null) {
			List<RemindTimeCaseDO> list = new ArrayList<RemindTimeCaseDO>();
			while (cur.moveToNext()) {
				RemindTimeCaseDO bean = new RemindTimeCaseDO();
				
				bean.setRemindTimeKey(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time_key.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(RemindTimeFields.case_key.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(RemindTimeFields.data_key.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(RemindTimeFields.type.toString())));
				bean.setOpenCourtTime(cur.getString(cur.getColumnIndex(RemindTimeFields.open_courd_time.toString())));
				bean.setRemindTime(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time.toString())));
				bean.setIfRemind(cur.getInt(cur.getColumnIndex(RemindTimeFields.if_remind.toString())));
				
				
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseFields.create_date.toString())));
				
				bean.setTitle(cur.getString(cur.getColumnIndex(CaseFields.title.toString())));
				bean.setMainClientName(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_name.toString())));
				bean.setMainClientPhone(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_phone.toString())));
				
				bean.setCaseNote(cur.getString(cur.getColumnIndex(
						CaseFields.case_note.toString())));
				
				bean.setTotalChargeNum(cur.getFloat(cur.getColumnIndex(
						CaseFields.total_charge_num.toString())));
				
				bean.setStatus(cur.getInt(cur.getColumnIndex(
						CaseFields.status.toString())));


				list.add(bean);
			}
			cur.close();
			return list;
		}
		return null;
	}
	
	/**
	 * 获取本月案件提醒
	 * 
	 * @return
	 */
	public List<RemindTimeCaseDO> findThisMonth(){
        // 本月第一天的开始时刻
        Calendar calendar = getCalendarForNow();
        // getActualMinimum and getActualMaximum give the real first and last day of the current
        // month: 30 for a 30-day month, and 28 or 29 for February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .getActualMinimum(Calendar.DAY_OF_MONTH));
        setTimeToBeginningOfDay(calendar);
        Date begining = calendar.getTime();
        // 本月最后一天的结束时刻
        calendar = getCalendarForNow();
        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .getActualMaximum(Calendar.DAY_OF_MONTH));
        setTimeToEndofDay(calendar);
        Date end = calendar.getTime();

    	// The month window filters on the case's create_date, not on any reminder time. The result
    	// is every reminder of the cases created this month. Both bounds are formatted with
    	// DEFAULT_DATE_TIME_FORMAT and compared with the stored text.
    	String sql="SELECT * FROM fls_remind_time r LEFT JOIN fls_case c ON r.case_key=c.case_key"
    			+ " WHERE c.lawyer_key=? AND c.create_date "
    			+ "BETWEEN ? and ?   ORDER BY remind_time DESC";
    	Cursor cur = readableDB.rawQuery(sql+"", new String[] { String.valueOf(lawyerService.getLoginLawyerKey()),
    			DateUtil.convertDateToStr(begining, DateUtil.DEFAULT_DATE_TIME_FORMAT), DateUtil.convertDateToStr(end, DateUtil.DEFAULT_DATE_TIME_FORMAT)});
    			
		if (cur != null) {
			List<RemindTimeCaseDO> list = new ArrayList<RemindTimeCaseDO>();
			while (cur.moveToNext()) {
				RemindTimeCaseDO bean = new RemindTimeCaseDO();
				
				bean.setRemindTimeKey(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time_key.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(RemindTimeFields.case_key.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(RemindTimeFields.data_key.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(RemindTimeFields.type.toString())));
				bean.setOpenCourtTime(cur.getString(cur.getColumnIndex(RemindTimeFields.open_courd_time.toString())));
				bean.setRemindTime(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time.toString())));
				bean.setIfRemind(cur.getInt(cur.getColumnIndex(RemindTimeFields.if_remind.toString())));
				
				
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseFields.create_date.toString())));
				
				bean.setTitle(cur.getString(cur.getColumnIndex(CaseFields.title.toString())));
				bean.setMainClientName(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_name.toString())));
				bean.setMainClientPhone(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_phone.toString())));
				
				bean.setCaseNote(cur.getString(cur.getColumnIndex(
						CaseFields.case_note.toString())));
				
				bean.setTotalChargeNum(cur.getFloat(cur.getColumnIndex(
						CaseFields.total_charge_num.toString())));
				bean.setStatus(cur.getInt(cur.getColumnIndex(
						CaseFields.status.toString())));


				list.add(bean);
			}
			cur.close();
			return list;
		}
		return null;
	}
	
	/**
	 * 获取某页案件提醒，每页5条
	 * 
	 * @return
	 */
	public List<RemindTimeCaseDO> findInPage(int pageNum) {
		
		// Pages start at 1. Page 1 gives offset 0, and page 3 gives offset 10, which is rows 11 to
		// 15 of the list sorted by remind_time descending. LIMIT begin,5 is SQLite's
		// offset-then-count form.
		int begin=(pageNum-1)*5;
    	
    	// The offset is joined into the SQL text as an int, so the lawyer key is the only bound
    	// parameter.
    	String sql="SELECT * FROM fls_remind_time r LEFT JOIN fls_case c ON r.case_key=c.case_key"
    			+ " WHERE c.lawyer_key=?  ORDER BY remind_time DESC"
    			+ " LIMIT "+begin+",5";
    	Cursor cur = readableDB.rawQuery(sql+"", new String[] { String.valueOf(lawyerService.getLoginLawyerKey())});
    			
		if (cur != null) {
			List<RemindTimeCaseDO> list = new ArrayList<RemindTimeCaseDO>();
			while (cur.moveToNext()) {
				RemindTimeCaseDO bean = new RemindTimeCaseDO();
				
				bean.setRemindTimeKey(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time_key.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(RemindTimeFields.case_key.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(RemindTimeFields.data_key.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(RemindTimeFields.type.toString())));
				bean.setOpenCourtTime(cur.getString(cur.getColumnIndex(RemindTimeFields.open_courd_time.toString())));
				bean.setRemindTime(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time.toString())));
				bean.setIfRemind(cur.getInt(cur.getColumnIndex(RemindTimeFields.if_remind.toString())));
				

				// Unlike the other queries, this one does not copy create_date into the bean.
				bean.setTitle(cur.getString(cur.getColumnIndex(CaseFields.title.toString())));
				bean.setMainClientName(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_name.toString())));
				bean.setMainClientPhone(cur.getString(cur.getColumnIndex(
						CaseFields.main_client_phone.toString())));
				
				bean.setCaseNote(cur.getString(cur.getColumnIndex(
						CaseFields.case_note.toString())));
				bean.setTotalChargeNum(cur.getFloat(cur.getColumnIndex(
						CaseFields.total_charge_num.toString())));
				
				bean.setStatus(cur.getInt(cur.getColumnIndex(
						CaseFields.status.toString())));

				list.add(bean);
			}
			cur.close();
			return list;
		}
		return null;
	}

	/**
	 * Closes only the shared readable handle, and only while it is still open, so a second call
	 * does nothing. The helper in sqlite is left untouched.
	 */
	public void closeDB() {
		if (readableDB != null && readableDB.isOpen()) {
			readableDB.close();
		}
	}

	/**
	 * Each call returns a new calendar set to the current moment in the default time zone.
	 * findThisMonth therefore builds its two bounds on separate calendars.
	 */
	private static Calendar getCalendarForNow() {
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(new Date());
		return calendar;
	}

	/**
	 * Moves the calendar to midnight and keeps its date.
	 */
	private static void setTimeToBeginningOfDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Moves the calendar to the last millisecond of its day, so an upper bound covers the whole
	 * final day, up to the precision of the format it is printed in.
	 */
	private static void setTimeToEndofDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
	}
	
}
