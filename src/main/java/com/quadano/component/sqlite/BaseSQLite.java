/*
 * Base for table definitions: subclasses supply a table name and a create statement, and
 * createTable runs that statement. updateTable rebuilds an existing table by renaming it to a
 * backup, creating the new layout and copying the shorter of the two column lists across.
 * transeferOldDatas is a hook, empty here, that subclasses override to rewrite data after a
 * rebuild.
 */
package com.quadano.component.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quadano.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSQLite {
	public abstract String getTableName();
	
	protected abstract String getCreateSql();
	
	public void createTable(SQLiteDatabase sqlite){
		String sql = getCreateSql();
		sqlite.execSQL(sql.toString());
	}

	public void updateTable(SQLiteDatabase sqlite){
		// The backup name is the table name, today's date as yyyyMMdd and the suffix 93, e.g.
		// fls_case_log_<yyyyMMdd>_93.
		String backupTableName = getTableName() + "_" +  DateUtil.getCurrDateStr("yyyyMMdd") + "_" + 93;
		try{
			// A failed rename is only logged and the rebuild carries on, while a failed create or
			// copy is rethrown as a RuntimeException.
			if(checkExistTable(sqlite, getTableName())){
				String sql = "alter table "+ getTableName() + " rename to " + backupTableName;
				sqlite.execSQL(sql);
			}
		}catch(Exception ex){
			Log.e("sqlite", "修改表失败。", ex);
		}
		
		//创建新表
		try{
			String sql = getCreateSql();
			sqlite.execSQL(sql);
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
		
		//复制老表数据到新表
		try{
			if(checkExistTable(sqlite, backupTableName)){
				String fields = getBackupTableFields(sqlite, getTableName(), backupTableName);
				String sql = "INSERT INTO "+ getTableName() +"("+ fields +") SELECT "+ fields +" FROM " + backupTableName;
				sqlite.execSQL(sql);
			}
		}catch(Exception ex){
			Log.e("sqlite", "备份表数据失败", ex);
			throw new RuntimeException(ex);
		}
	}
	
	public void transeferOldDatas(SQLiteDatabase sqlite){
		
	}
	
	
	public boolean checkExistTable(SQLiteDatabase sqlite, String tableName){
		boolean flag = false;
		String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + tableName + "'";
		Cursor cursor = sqlite.rawQuery(sql, null);
		if(cursor.moveToNext()){
			int count = cursor.getInt(0);
			if(count > 0){
				flag = true;
			}
		}
		return flag;
	}
	
	public String getBackupTableFields(SQLiteDatabase sqlite, String newTabletableName, String oldTableName){
		List<String> newTableFieldList = getTableFields(sqlite, newTabletableName);
		List<String> oldTableFieldList = getTableFields(sqlite, oldTableName);
		List<String> resultTableFieldList;
		// Picks the column list of whichever table has fewer columns, e.g. 13 new against 11 old
		// gives the old 11. On a tie, or if either list is empty, the new table's list is used.
		if(newTableFieldList != null 
				&& oldTableFieldList != null
				&& newTableFieldList.size() > 0 
				&& oldTableFieldList.size() > 0 ){
			if(newTableFieldList.size() > oldTableFieldList.size()){
				resultTableFieldList = oldTableFieldList;
			}else{
				resultTableFieldList = newTableFieldList;
			}
		}else{
			resultTableFieldList = newTableFieldList;
		}
		
		StringBuffer result = new StringBuffer();
		for(int i=0;i<resultTableFieldList.size();i++){
			String fieldName = resultTableFieldList.get(i);
			if(i == 0){
				result.append(fieldName);
			}else{
				result.append("," + fieldName);
			}
		}
		return result.toString();
	}
	
	protected List<String> getTableFields(SQLiteDatabase sqlite, String tableName){
		Cursor cursor = sqlite.rawQuery("PRAGMA table_info('"+tableName+"');", null);  
		List<String> fieldsList = new ArrayList<String>();
		while(cursor.moveToNext()){
			String name = cursor.getString(cursor.getColumnIndex("name"));
			fieldsList.add(name);
		}
		return fieldsList;
	}
	
}
