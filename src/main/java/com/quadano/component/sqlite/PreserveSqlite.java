/*
 * Defines the fls_preserve table and, when the database is upgraded, moves data out of it into the
 * case-client and remind-time tables. getCreateSql builds the schema string. transeferOldDatas
 * first reads every fls_preserve row into PreserveDO objects and closes the cursor. Then, for each
 * row, it inserts up to two fls_case_client rows and at most one fls_remind_time row, and prefixes
 * the row's result column when a filed number is present. The new rows point back to their source
 * through data_key, which holds the preserve_key, and they copy its case_key and lawyer columns.
 */
package com.quadano.component.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.constants.enums.AlarmTypeConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.PreserveFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.DateUtil;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PreserveSqlite extends BaseSQLite {
	
	/**
	 * Also used to build the read and update statements in transeferOldDatas.
	 */
	public static final String TABLE_NAME = "fls_preserve";

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateSql() {
		// preserve_key is the primary key, so each preserve record is one row. case_key and both
		// lawyer columns are declared not null, so an insert that leaves them out fails.
		StringBuffer sql = new StringBuffer();
		sql.append( "create table if not exists " );
		sql.append(getTableName());
		sql.append( "(" );
		sql.append(PreserveFields.case_key + " varchar(100) not null,");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		sql.append(PreserveFields.preserve_key + " varchar(100) PRIMARY KEY,");
		sql.append(PreserveFields.accept_time + " datetime,");
		// SQLite stores this with REAL affinity, so the (10,2) precision is not enforced.
		sql.append(PreserveFields.amount + " float(10,2),");
		sql.append( PreserveFields.guaranty + " varchar(1000),");
		sql.append( PreserveFields.result + " text,");
		sql.append( PreserveFields.begin_time + " datetime,");
		sql.append( PreserveFields.end_time + " datetime,");
		sql.append( PreserveFields.filed_no + " varchar(50),");
		sql.append( PreserveFields.arbitrator + " varchar(20),");
		sql.append( PreserveFields.arbitrator_contact + " varchar(30),");
		sql.append( PreserveFields.clerk + " varchar(30),");
		sql.append( PreserveFields.clerk_contact + " varchar(30),");
		sql.append( PreserveFields.info_path_json + " text,");
		sql.append( PreserveFields.create_date + " datetime,");
		sql.append( PreserveFields.update_date + " datetime ");
		sql.append( ")" );
		return sql.toString();
	}

	/**
	 * Runs in two phases: it reads the whole table into memory first, and only after the cursor is
	 * closed does it write. The writes include an UPDATE on this same table, so the table is never
	 * changed while a cursor over it is still open.
	 */
	@Override
	public void transeferOldDatas(SQLiteDatabase sqlite) {
		/**
		 * fls_preserve中的代理人、助理及时间信息转移到fls_case_client、fls_remind_time中
		 */
		String querySql = "SELECT * FROM " + PreserveSqlite.TABLE_NAME + " WHERE 1=1";
		// WHERE 1=1 matches every row, so every preserve record is read.
		Cursor cur = sqlite.rawQuery(querySql, null);
		if (cur == null)
			return;
		// Each PreserveDO copies all columns by name, so a column missing from the table would
		// make getColumnIndex return -1 at this point.
		List<PreserveDO> list = new ArrayList<PreserveDO>();
		while(cur.moveToNext()){
	        PreserveDO bean = new PreserveDO();
			bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
			bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
			bean.setCaseKey(cur.getString(cur.getColumnIndex(PreserveFields.case_key.toString())));
			bean.setPreserveKey(cur.getString(cur.getColumnIndex(PreserveFields.preserve_key.toString())));
			bean.setAcceptTime(cur.getString(cur.getColumnIndex(PreserveFields.accept_time.toString())));
			bean.setAmount(cur.getFloat(cur.getColumnIndex(PreserveFields.amount.toString())));
			bean.setGuaranty(cur.getString(cur.getColumnIndex(PreserveFields.guaranty.toString())));
			bean.setResult(cur.getString(cur.getColumnIndex(PreserveFields.result.toString())));
			bean.setBeginTime(cur.getString(cur.getColumnIndex(PreserveFields.begin_time.toString())));
			bean.setEndTime(cur.getString(cur.getColumnIndex(PreserveFields.end_time.toString())));
			bean.setFiledNo(cur.getString(cur.getColumnIndex(PreserveFields.filed_no.toString())));
			bean.setArbitrator(cur.getString(cur.getColumnIndex(PreserveFields.arbitrator.toString())));
			bean.setArbitratorContact(cur.getString(cur.getColumnIndex(PreserveFields.arbitrator_contact.toString())));
			bean.setClerk(cur.getString(cur.getColumnIndex(PreserveFields.clerk.toString())));
			bean.setClerkContact(cur.getString(cur.getColumnIndex(PreserveFields.clerk_contact.toString())));
			bean.setInfoPathJson(cur.getString(cur.getColumnIndex(PreserveFields.info_path_json.toString())));
			bean.setCreateDate(cur.getString(cur.getColumnIndex(PreserveFields.create_date.toString())));
			bean.setUpdateDate(cur.getString(cur.getColumnIndex(PreserveFields.update_date.toString())));
			list.add(bean);
		}
		cur.close();
		
		String caseKey = "";
		String lawyerKey;
		String lawyerName;
		String dataKey;
		String arbitrator;
		String arbitratorContact;
		String clerk;
		String clerkContact;
		// An empty table gives an empty list, so nothing is inserted or updated.
		if (list.size() > 0) {
			for(PreserveDO b : list){
				caseKey = b.getCaseKey();
				dataKey = b.getPreserveKey();
				lawyerKey = b.getLawyerKey();
				lawyerName = b.getLawyerName();
				////// 第一步：得到代理人、联系方式
				arbitrator = b.getArbitrator();
				arbitratorContact = b.getArbitratorContact();
				clerk = b.getClerk();
				clerkContact = b.getClerkContact();
				
				////// 第二步：得到“代理人（助理）”列表
				List<CaseClientDO> beans = new ArrayList<CaseClientDO>();
				
				// Taken once per preserve row, so the client rows and the remind row made from
				// that row share the same create and update timestamps.
				String createDate = DateUtil.getCurrDateStr();
				String updateDate = createDate;
				
				// A row is made when either the name or the contact is non-blank, and the blank
				// side is stored as "". Example: arbitrator null and arbitratorContact "123" give
				// client_name "" and client_phone "123".
				if ( !StringUtil.isNullOrBlank(arbitrator) || !StringUtil.isNullOrBlank(arbitratorContact) ){
					CaseClientDO bean = new CaseClientDO();
					bean.setClientKey(GUIDUtil.genRandomGUID());
					bean.setCaseKey(caseKey);
					bean.setLawyerKey(lawyerKey);
					bean.setLawyerName(lawyerName);
					bean.setDataKey(dataKey);
					bean.setClientName(StringUtil.isNullOrBlank(arbitrator)?"":arbitrator);
					bean.setClientPhone(StringUtil.isNullOrBlank(arbitratorContact)?"":arbitratorContact);
					// Apart from their key, name and phone, the arbitrator row and the clerk row
					// get the same values, so lawsuits_status 7 here versus 8 below is what tells
					// them apart.
					bean.setLawsuitesStatus(7);
					bean.setIfMain(0);
					bean.setCreateDate(createDate);
					bean.setUpdateDate(updateDate);
					bean.setPageType(PageTypeConstant.Case_Service_Preserve.getId());
					bean.setOrderNum(0);
					beans.add(bean);
				}
				// Same rule as above applied to the clerk pair. Both pairs non-blank gives two
				// client rows for one preserve record.
				if ( !StringUtil.isNullOrBlank(clerk) || !StringUtil.isNullOrBlank(clerkContact) ) {
					CaseClientDO bean = new CaseClientDO();
					bean.setClientKey(GUIDUtil.genRandomGUID());
					bean.setCaseKey(caseKey);
					bean.setLawyerKey(lawyerKey);
					bean.setLawyerName(lawyerName);
					bean.setClientName(StringUtil.isNullOrBlank(clerk)?"":clerk);
					bean.setClientPhone(StringUtil.isNullOrBlank(clerkContact)?"":clerkContact);
					bean.setLawsuitesStatus(8);
					bean.setIfMain(0);
					bean.setCreateDate(createDate);
					bean.setUpdateDate(updateDate);
					bean.setPageType(PageTypeConstant.Case_Service_Preserve.getId());
					bean.setOrderNum(0);
					bean.setDataKey(dataKey);
					beans.add(bean);
				}
				
				////// 第三步：插入“代理人/助理”
				if ( beans.size() > 0 ) {
					for(CaseClientDO bean : beans) {
						ContentValues values = new ContentValues();
						values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
						values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
						values.put(CaseClientFields.case_key.toString(), bean.getCaseKey());
						values.put(CaseClientFields.client_key.toString(), bean.getClientKey());
						values.put(CaseClientFields.client_name.toString(), bean.getClientName());
						values.put(CaseClientFields.client_phone.toString(), bean.getClientPhone());
						values.put(CaseClientFields.lawsuits_status.toString(), bean.getLawsuitesStatus());
						values.put(CaseClientFields.if_main.toString(), bean.getIfMain());
						values.put(CaseClientFields.create_date.toString(), createDate);
						values.put(CaseClientFields.update_date.toString(), updateDate);
						values.put(CaseClientFields.page_type.toString(), bean.getPageType());
						values.put(CaseClientFields.order_num.toString(), bean.getOrderNum());
						values.put(CaseClientFields.data_key.toString(), bean.getDataKey());
						// The target table is named here by a literal string, while the remind
						// insert below uses RemindTimeSqlite.TABLE_NAME.
						sqlite.insert("fls_case_client", null, values);
					}
				}
				
				////// 第四步：插入“开庭”时间
				String acceptTime = b.getAcceptTime();
				String beginTime = b.getBeginTime();
				String endTime = b.getEndTime();
				// One remind row is written if any of the three times is non-blank. accept_time
				// goes to open_courd_time, begin_time to expand_date1 and end_time to
				// expand_date2, and each blank value becomes "".
				if (!StringUtil.isNullOrBlank(acceptTime) || !StringUtil.isNullOrBlank(beginTime) || !StringUtil.isNullOrBlank(endTime)) {
					RemindTimeDO bean = new RemindTimeDO();
					bean.setRemindTimeKey(GUIDUtil.genRandomGUID());
					bean.setOpenCourtTime(StringUtil.isNullOrBlank(acceptTime)?"":acceptTime);
					bean.setExpandDate1(StringUtil.isNullOrBlank(beginTime)?"":beginTime);
					bean.setExpandDate2(StringUtil.isNullOrBlank(endTime)?"":endTime);
					bean.setCaseKey(caseKey);
					bean.setLawyerKey(lawyerKey);
					bean.setLawyerName(lawyerName);
					bean.setDataKey(dataKey);
					// Marks the row as coming from a preserve record, with reminding switched on
					// and the EXPIRE alarm type rather than the table's OPEN_COURT default.
					bean.setType(RemindTypeConstant.Preserve.getValue());
					bean.setIfRemind(1);
					bean.setAlarmType(AlarmTypeConstant.EXPIRE.getId());
					bean.setExpandNote("");
					
					ContentValues values = new ContentValues();
					values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
					values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
					values.put(RemindTimeFields.case_key.toString(), bean.getCaseKey());
					values.put(RemindTimeFields.remind_time_key.toString(), bean.getRemindTimeKey());
					values.put(RemindTimeFields.data_key.toString(), bean.getDataKey());
					values.put(RemindTimeFields.type.toString(), bean.getType());
					values.put(RemindTimeFields.open_courd_time.toString(), bean.getOpenCourtTime());
					values.put(RemindTimeFields.remind_time.toString(), bean.getRemindTime());
					values.put(RemindTimeFields.if_remind.toString(), bean.getIfRemind());
					values.put(RemindTimeFields.alarm_type.toString(), bean.getAlarmType());
					values.put(RemindTimeFields.expand_date1.toString(), bean.getExpandDate1());
					values.put(RemindTimeFields.expand_date2.toString(), bean.getExpandDate2());
					values.put(RemindTimeFields.expand_note.toString(), bean.getExpandNote());
					values.put(RemindTimeFields.create_date.toString(), createDate);
					values.put(RemindTimeFields.update_date.toString(), updateDate);
					// remind_time_key is UNIQUE in that table. A fresh GUID per row keeps these
					// inserts from colliding with each other.
					sqlite.insert(RemindTimeSqlite.TABLE_NAME, null, values);
				}
				
				////// 第五步：“案号”插入“申请保全事由”中
				String fileNo = b.getFiledNo();
				// Only rows with a non-blank filed number are rewritten. The others keep their
				// result unchanged.
				if(!StringUtil.isNullOrBlank(fileNo)){
					// In SQLite, concatenating with NULL yields NULL, so ifnull turns an empty
					// result into '' first. Example: filed number "A12" with a NULL result becomes
					// the label, "A12" and four spaces. With result "x", the same prefix is
					// followed by "x".
					String sql = "update " +  TABLE_NAME + " set " + PreserveFields.result + " = ?||ifnull(" + PreserveFields.result + ",'') where " + PreserveFields.preserve_key + "=?";
					// Both values are bound as parameters, so quotes in the filed number cannot
					// break the statement. dataKey selects the row by its preserve_key.
					sqlite.execSQL(sql, new Object[] { "案号:" + fileNo + "    ", dataKey });
				}
			}
		}
	}
}
