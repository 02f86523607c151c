/*
 * Defines the execution table. transeferOldDatas moves the arbitrator and clerk details of each
 * row into new fls_case_client rows and puts the close time at the front of the row's result text.
 * All rows are read into ExecuteDO objects and the cursor is closed first. Each row is then
 * handled on its own and gives zero, one or two inserts and at most one UPDATE. Each inserted row
 * points back to its source through data_key, which holds the execute_key, and copies the case and
 * lawyer keys.
 */
package com.quadano.component.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.ExecuteFields;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.ExecuteDO;
import com.quadano.util.DateUtil;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行
 */
public class ExecuteSqlite extends BaseSQLite{

	public static final String TABLE_NAME ="fls_execute";

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("create table if not exists ");
		sql.append(getTableName());
		sql.append("(");
		sql.append(ExecuteFields.case_key + " varchar(100) not null,");
		// execute_key is the primary key. It becomes data_key on the moved client rows and picks
		// the row that the result UPDATE changes.
		sql.append(ExecuteFields.execute_key + " varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		sql.append(ExecuteFields.open_time + " datetime,");
		sql.append(ExecuteFields.close_time + " datetime,");
		sql.append(ExecuteFields.filed_no + " varchar(50),");
		sql.append(ExecuteFields.arbitrator + " varchar(30),");
		sql.append(ExecuteFields.arbitrator_contact + " varchar(30),");
		sql.append(ExecuteFields.clerk + " varchar(30),");
		sql.append(ExecuteFields.clerk_contact + " varchar(30),");
		sql.append(ExecuteFields.result + " text,");
		sql.append(ExecuteFields.info_path_json + " text,");
		sql.append(ExecuteFields.create_date + " datetime not null,");
		// This is the last column, so it has no comma before the closing parenthesis.
		sql.append(ExecuteFields.update_date + " datetime");
		sql.append(")");
		return sql.toString();
	}

	@Override
	public void transeferOldDatas(SQLiteDatabase sqlite) {
		// 查询
		String querySql = "SELECT * FROM " + TABLE_NAME + " WHERE 1=1";
		Cursor cur = sqlite.rawQuery(querySql, null);
		if (cur != null) {
			List<ExecuteDO> list = new ArrayList<>();
			while (cur.moveToNext()) {
				ExecuteDO bean = new ExecuteDO();
				// getColumnIndex returns -1 for a column that does not exist, so every column read
				// here is expected to exist in fls_execute.
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(ExecuteFields.case_key.toString())));
				bean.setExecuteKey(cur.getString(cur.getColumnIndex(ExecuteFields.execute_key.toString())));
				bean.setOpenTime(cur.getString(cur.getColumnIndex(ExecuteFields.open_time.toString())));
				bean.setCloseTime(cur.getString(cur.getColumnIndex(ExecuteFields.close_time.toString())));
				bean.setFiledNo(cur.getString(cur.getColumnIndex(ExecuteFields.filed_no.toString())));
				bean.setArbitrator(cur.getString(cur.getColumnIndex(ExecuteFields.arbitrator.toString())));
				bean.setArbitratorContact(cur.getString(cur.getColumnIndex(ExecuteFields.arbitrator_contact.toString())));
				bean.setClerk(cur.getString(cur.getColumnIndex(ExecuteFields.clerk.toString())));
				bean.setClerkContact(cur.getString(cur.getColumnIndex(ExecuteFields.clerk_contact.toString())));
				bean.setResult(cur.getString(cur.getColumnIndex(ExecuteFields.result.toString())));
				bean.setInfoPathJson(cur.getString(cur.getColumnIndex(ExecuteFields.info_path_json.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(ExecuteFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(ExecuteFields.update_date.toString())));
				list.add(bean);
			}
			// All reading ends here, before any insert or update writes to the database.
			cur.close();
			for(ExecuteDO b:list) {
				String caseKey = b.getCaseKey();
				String dataKey = b.getExecuteKey();
				String lawyerKey = b.getLawyerKey();
				String lawyerName = b.getLawyerName();

				// 转移裁决人的信息
				String arbitrator = b.getArbitrator();
				String arbitratorContact = b.getArbitratorContact();
				// 转移书记的信息
				String clerk = b.getClerk();
				String clerkContact = b.getClerkContact();

				List<CaseClientDO> beans = new ArrayList<>();
				// One timestamp is taken per execute row, and both inserted client rows use it as
				// their create and update date.
				String createDate = DateUtil.getCurrDateStr();
				String updateDate = createDate;

				// A contact row is made when either the name or the phone is non-blank. The blank
				// half is stored as "" rather than null.
				if (!StringUtil.isNullOrBlank(arbitrator) || !StringUtil.isNullOrBlank(arbitratorContact)) {
					// 裁决人的信息
					CaseClientDO bean = new CaseClientDO();
					// Each moved contact gets a new random GUID as its client_key, so running this
					// again inserts new rows and does not match earlier ones.
					bean.setClientKey(GUIDUtil.genRandomGUID());
					bean.setCaseKey(caseKey);
					bean.setLawyerKey(lawyerKey);
					bean.setLawyerName(lawyerName);
					bean.setDataKey(dataKey);
					bean.setClientName(StringUtil.isNullOrBlank(arbitrator)?"":arbitrator);
					bean.setClientPhone(StringUtil.isNullOrBlank(arbitratorContact)?"":arbitratorContact);
					// Role code 9 marks the arbitrator and 10 below marks the clerk. Both get
					// if_main 0 and order_num 0.
					bean.setLawsuitesStatus(9);// 裁判人

					bean.setIfMain(0);
					bean.setCreateDate(createDate);
					bean.setUpdateDate(updateDate);
					// page_type links the contact to the execute service page through the
					// Case_Service_Execute id.
					bean.setPageType(PageTypeConstant.Case_Service_Execute.getId());
					bean.setOrderNum(0);
					beans.add(bean);
				}
				if (!StringUtil.isNullOrBlank(clerk) || !StringUtil.isNullOrBlank(clerkContact)) {
					// 书记员
					CaseClientDO bean = new CaseClientDO();
					bean.setClientKey(GUIDUtil.genRandomGUID());
					bean.setCaseKey(caseKey);
					bean.setLawyerKey(lawyerKey);
					bean.setLawyerName(lawyerName);
					bean.setClientName(StringUtil.isNullOrBlank(clerk)?"":clerk);
					bean.setClientPhone(StringUtil.isNullOrBlank(clerkContact)?"":clerkContact);
					bean.setLawsuitesStatus(10);// 书记人

					bean.setIfMain(0);
					bean.setCreateDate(createDate);
					bean.setUpdateDate(updateDate);
					bean.setPageType(PageTypeConstant.Case_Service_Execute.getId());
					bean.setOrderNum(0);
					bean.setDataKey(dataKey);
					beans.add(bean);
				}

				if (beans.size() > 0) {
					for (CaseClientDO bean : beans) {
						// Both roles use the same set of fields. The create and update dates come
						// from the loop's local variables, which hold the same values as the bean.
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

						// The row is written to fls_case_client, and each key put above must be a
						// column of that table.
						sqlite.insert("fls_case_client", null, values);
					}
				}

				// 把结案时间的信息放进结果
				String t = b.getCloseTime();
				// Example: close time T with result "R" gives "结案时间：T    R". ifnull stops a NULL
				// result from making the whole value NULL. A blank close time leaves result
				// unchanged.
				if (!StringUtil.isNullOrBlank(t)) {
					String sql = "update " + ExecuteSqlite.TABLE_NAME + " set " + ExecuteFields.result + " = ? || ifnull("
							+ ExecuteFields.result + ", '') where " + ExecuteFields.execute_key + "=?";
					sqlite.execSQL(sql, new Object[]{"结案时间：" + t + "    ", dataKey});
				}
			}
		}
	}
}
