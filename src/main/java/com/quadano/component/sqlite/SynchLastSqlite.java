/*
 * Defines the SQLite table that records, per lawyer key, the last upload and download attempt
 * times, their success times and a creation time. It uses the same rename, recreate and copy-back
 * migration as the sync-time table.
 */
package com.quadano.component.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quadano.constants.fields.SynchLastFields;
import com.quadano.util.DateUtil;

public class SynchLastSqlite extends BaseSQLite {
	
	public static final String TABLE_NAME = "fls_synch_last";
	
	//创建表
	@Override
	public void createTable(SQLiteDatabase sqlite){
		String sql = getCreateSql();
		sqlite.execSQL(sql);
	}
	//修改表
	@Override
	public void updateTable(SQLiteDatabase sqlite){
		try {
			String oldTableName = TABLE_NAME + "_" + DateUtil.getCurrDateStr("yyyyMMdd") + "_62";
			String sql = "alter table " + TABLE_NAME + " rename to " + oldTableName;
			sqlite.execSQL(sql);
			sql = getCreateSql();
			sqlite.execSQL(sql);
			// This is a positional copy, so the backup needs the same six columns in the same
			// order; otherwise the exception is caught and only logged.
			sql = "INSERT INTO fls_synch_last SELECT * FROM " + oldTableName ;
			sqlite.execSQL(sql);
		}catch (Exception e){
			Log.e("sqlite","修改表失败。",e);
		}
	}

	@Override
	protected String getOldFields() {
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}


	@Override
	protected String getCreateSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("create table if not exists ");
		sql.append(TABLE_NAME);
		sql.append("(");
		// Column names are the SynchLastFields constant names, and making lawyer_key the primary
		// key allows only one row per lawyer.
		sql.append(SynchLastFields.lawyer_key.toString()+" varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(SynchLastFields.last_upload_date.toString()+" datetime, ");
		sql.append(SynchLastFields.last_upload_success_date.toString()+" datetime ,");
		sql.append(SynchLastFields.last_down_date.toString()+" datetime,");
		sql.append(SynchLastFields.last_down_success_date.toString()+" datetime,");
		// create_date is the last column, so no trailing comma may follow it before the closing
		// parenthesis.
		sql.append(SynchLastFields.create_date.toString()+" datetime ");
		sql.append(")");
		return sql.toString();
	}
}
