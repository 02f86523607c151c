/*
 * Looks up province and city names by numeric id in the database that AreaDatabase opens. Both
 * lookups share queryName, which returns the first column of the first row, or "" when the
 * database or the row is missing.
 */
package com.quadano.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.activity.book.AreaDatabase;

/**
 * Province and city names from the areas database (tables fls_province and fls_city).
 */
public class AreasUtil {

	public static SQLiteDatabase getDataBase(Context context) {
		return AreaDatabase.getDatabase(context);
	}

	/**
	 * Name of the province with this id, or "" when there is none.
	 */
	public static String getProvinceNameById(Context context, int provinceId) {
		return queryName(context, "SELECT S_PROVNAME FROM fls_province WHERE N_PROVID = ?", provinceId);
	}

	/**
	 * Name of the city with this id, or "" when there is none.
	 */
	public static String getCityNameById(Context context, int cityId) {
		return queryName(context, "SELECT S_CITYNAME FROM fls_city WHERE N_CITYID = ?", cityId);
	}

	private static String queryName(Context context, String sql, int id) {
		String name = "";
		SQLiteDatabase database = getDataBase(context);
		if (database == null) {
			return name;
		}
		// The id is bound as a query argument, not pasted into the SQL text.
		Cursor cur = database.rawQuery(sql, new String[] { String.valueOf(id) });
		try {
			if (cur.moveToFirst()) {
				name = cur.getString(0);
			}
		} finally {
			// The cursor is closed even if getString throws. The database from AreaDatabase is
			// left open.
			cur.close();
		}
		return name;
	}
}
