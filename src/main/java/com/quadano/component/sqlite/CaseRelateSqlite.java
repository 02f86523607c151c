/*
 * Defines the fls_case_relate table and, after a rebuild, copies its related parties into the
 * case-client table. transeferOldDatas loads every relate row into CaseRelateDO objects and closes
 * the cursor. For each row with a name or phone it then builds a CaseClientDO and inserts it as a
 * new fls_case_client row, leaving the relate rows themselves in place.
 */
package com.quadano.component.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CaseRelateFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseRelateDO;
import com.quadano.util.DateUtil;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CaseRelateSqlite extends BaseSQLite{

	public static final String TABLE_NAME = "fls_case_relate";
	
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
		sql.append(CaseRelateFields.case_key + " varchar(100) not null,");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		sql.append(CaseRelateFields.relate_key + " varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(CaseRelateFields.name + " varchar(500),");
		sql.append(CaseRelateFields.phone + " varchar(30),");
		sql.append(CaseRelateFields.lawsuits_status + " integer,");
		sql.append(CaseRelateFields.create_date + " datetime not null,");
		sql.append(CaseRelateFields.update_date + " datetime");
		sql.append(")");
		return sql.toString();
	}

	@Override
	public void transeferOldDatas(SQLiteDatabase sqlite) {
		// Nothing here checks for rows copied earlier, so each call inserts another client per
		// qualifying relate row.
		String querySql = "SELECT * FROM "+ getTableName() +" WHERE 1=1";
		Cursor cur = sqlite.rawQuery(querySql, null);
		if(cur != null){
			List<CaseRelateDO> list = new ArrayList<CaseRelateDO>();
			while(cur.moveToNext()){
				CaseRelateDO bean = new CaseRelateDO();
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(CaseClientFields.case_key.toString())));
				bean.setRelateKey(cur.getString(cur.getColumnIndex(CaseRelateFields.relate_key.toString())));
				bean.setName(cur.getString(cur.getColumnIndex(CaseRelateFields.name.toString())));
				bean.setPhone(cur.getString(cur.getColumnIndex(CaseRelateFields.phone.toString())));
				// lawsuits_status is read as an int and carried unchanged into the client row.
				bean.setLawsuiteStatus(cur.getInt(cur.getColumnIndex(CaseRelateFields.lawsuits_status.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseClientFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(CaseClientFields.update_date.toString())));
				
				
				list.add(bean);
			}
			cur.close();
			if(list.size() > 0){
				for(CaseRelateDO b : list){
					String caseKey = b.getCaseKey();
					String lawyerKey = b.getLawyerKey();
					String lawyerName = b.getLawyerName();
					String name = b.getName();
					String phone = b.getPhone();
					// Every copied client gets the current time as both create and update date,
					// not the relate row's own dates.
					String createDate = DateUtil.getCurrDateStr();
					String updateDate = createDate;
					
					// A row is copied if it has at least a name or a phone; one that has neither
					// is skipped.
					if(StringUtil.isNullOrBlank(name) && StringUtil.isNullOrBlank(phone)){
						continue;
					}
					
					CaseClientDO bean = new CaseClientDO();
					bean.setClientKey(GUIDUtil.genRandomGUID());
					bean.setCaseKey(caseKey);
					bean.setLawyerKey(lawyerKey);
					bean.setLawyerName(lawyerName);
					// A blank name or phone is stored as an empty string, e.g. name "X" with a
					// null phone becomes client name "X" and phone "".
					bean.setClientName(StringUtil.isNullOrBlank(name)?"":name);
					bean.setClientPhone(StringUtil.isNullOrBlank(phone)?"":phone);
					bean.setLawsuitesStatus(b.getLawsuiteStatus());
					// Copied clients are never marked main, and they get order 0 and the
					// Case_Client page type; data_key is set to the case key.
					bean.setIfMain(0);
					bean.setCreateDate(createDate);
					bean.setUpdateDate(updateDate);
					bean.setPageType(PageTypeConstant.Case_Client.getId());
					bean.setOrderNum(0);
					bean.setDataKey(caseKey);

					// The CaseClientDO only carries values into ContentValues; the column names
					// are the ones CaseClientSqlite declares.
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

					// insert returns -1 rather than throwing when a row can't be written, so one
					// bad row doesn't stop the loop.
					sqlite.insert(CaseClientSqlite.TABLE_NAME, null, values);
				}
			}
		}
	}

	

	
}
