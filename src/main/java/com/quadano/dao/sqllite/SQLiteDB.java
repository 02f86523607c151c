/*
 * Holds one SqliteDBHelper for the whole process, built on first request. closeDB closes its
 * databases but keeps the helper for later calls.
 */
package com.quadano.dao.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadano.component.sqlite.SqliteDBHelper;

public class SQLiteDB {
	
	private static SQLiteOpenHelper mInstance = null;
	
	/**
	 * Only the first caller's context builds the helper; later contexts are ignored.
	 */
	public synchronized static SQLiteOpenHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SqliteDBHelper(context);
		}
		return mInstance;
	}
	
	public synchronized static void closeDB() {
		if (mInstance != null) {
			if (mInstance.getWritableDatabase().isOpen()) {
				mInstance.getWritableDatabase().close();
			}
			if (mInstance.getReadableDatabase().isOpen()) {
				mInstance.getReadableDatabase().close();
			}
		}
	}
}
