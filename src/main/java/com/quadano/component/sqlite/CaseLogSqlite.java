/*
 * Defines the fls_case_log table and, after a rebuild, folds each log's title into its content.
 * transeferOldDatas reads every row into CaseLogDO objects, closes the cursor, then issues one
 * bound-parameter update per titled row.
 */
package com.quadano.component.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CaseLogFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.model.db.CaseLogDO;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CaseLogSqlite extends BaseSQLite{

	public static final String TABLE_NAME = "fls_case_log";
	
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
		// case_log_key is the primary key and is what the update in transeferOldDatas matches on.
		sql.append(CaseLogFields.case_log_key + " varchar(100) primary key UNIQUE,");
		sql.append(CaseLogFields.case_key + " varchar(100) not null,");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		sql.append(CaseLogFields.start_time + " datetime,");
		sql.append(CaseLogFields.title + " varchar(100),");
		sql.append(CaseLogFields.content + " text,");
		sql.append(CaseLogFields.type + " integer default 1,");
		sql.append(CaseLogFields.create_date + " datetime not null,");
		sql.append(CaseLogFields.update_date + " datetime");
		sql.append(")");
		return sql.toString();
	}

	@Override
	public void transeferOldDatas(SQLiteDatabase sqlite) {
		// Each call prepends the title again, so it must run once per rebuild; rows with a blank
		// or null title are left unchanged.
		String querySql = "SELECT * FROM "+ getTableName() +" WHERE 1=1";
		Cursor cur = sqlite.rawQuery(querySql, null);
		if(cur != null){
			List<CaseLogDO> list = new ArrayList<CaseLogDO>();
			while(cur.moveToNext()){
				CaseLogDO bean = new CaseLogDO();
				// Columns are located by name, so their order in the table doesn't matter; the
				// type column is not read.
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(CaseLogFields.case_key.toString())));
				bean.setCaseLogKey(cur.getString(cur.getColumnIndex(CaseLogFields.case_log_key.toString())));
				bean.setTitle(cur.getString(cur.getColumnIndex(CaseLogFields.title.toString())));
				bean.setContent(cur.getString(cur.getColumnIndex(CaseLogFields.content.toString())));
				bean.setStartTime(cur.getString(cur.getColumnIndex(CaseLogFields.start_time.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(CaseFields.update_date.toString())));
				
				list.add(bean);
			}
			// All rows are loaded first and the cursor is closed before the updates, so no write
			// happens while the result set is still open.
			cur.close();
			if(list.size() > 0){
				for(CaseLogDO bean : list){
					String title = bean.getTitle();
					if(!StringUtil.isNullOrBlank(title)){
						String dataKey = bean.getCaseLogKey();
						// A null content is read as an empty string, so a titled log with null
						// content gets the title prefix alone.
						String sql = "update "+ getTableName() +" set "+ CaseLogFields.content +" = ?||ifnull("+ CaseLogFields.content +", '') where "+ CaseLogFields.case_log_key +"=?";
						// Title and key are bound rather than concatenated into the SQL; e.g.
						// title "A" and content "B" become 标题：A followed by four spaces and B.
						sqlite.execSQL(sql, new Object[]{"标题："+ title +"    ", dataKey});
					}
				}
			}
		}
	}

}
