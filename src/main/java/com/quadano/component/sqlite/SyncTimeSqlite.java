/*
 * Defines the SQLite table that keeps one last-sync datetime per lawyer key. It migrates that
 * table by renaming the old one, recreating it and copying the rows back.
 */
package com.quadano.component.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quadano.constants.fields.SyncTimeFields;
import com.quadano.util.DateUtil;

public class SyncTimeSqlite extends BaseSQLite {
	
	public static final String TABLE_NAME = "fls_sync_time";
	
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
			// The backup name is the table name, then the current day as yyyyMMdd, then a fixed
			// _62 suffix.
			String oldTableName = TABLE_NAME + "_" + DateUtil.getCurrDateStr("yyyyMMdd") + "_62";
			String sql = "alter table " + TABLE_NAME + " rename to " + oldTableName;
			sqlite.execSQL(sql);
			sql = getCreateSql();
			sqlite.execSQL(sql);
			// SELECT * copies by position, so the backup's columns must match the recreated table
			// in count and order.
			sql = "INSERT INTO fls_sync_time SELECT * FROM " + oldTableName ;
			sqlite.execSQL(sql);
		}catch (Exception e){
			Log.e("sqlite","修改表失败。",e);
		}
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateSql() {
		StringBuffer sql = new StringBuffer();
		// Because of "if not exists", createTable does nothing when the table is already there; in
		// updateTable the rename has just freed the name.
		sql.append("create table if not exists ");
		sql.append(TABLE_NAME);
		sql.append("(");
		sql.append(SyncTimeFields.lawyer_key+" varchar(100) PRIMARY KEY,");
		sql.append(SyncTimeFields.last_sync_date+" datetime ");
		sql.append(")");
		return sql.toString();
	}
}
