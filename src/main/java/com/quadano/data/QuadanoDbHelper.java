/*
 * Opens the app's SQLite database through one shared helper at schema version 110, building the
 * tables on a fresh install and bringing older schemas up to date through CaseDatabaseMigration.
 */
package com.quadano.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class QuadanoDbHelper extends SQLiteOpenHelper {

	private static QuadanoDbHelper boy;
	private Context context;

	private QuadanoDbHelper(Context context) {
		super(context, "quadano.db", null, 110);
		this.context = context;
	}

	/**
	 * Created lazily under the class lock, so only the first caller's context is kept.
	 */
	public static synchronized QuadanoDbHelper getInstance(Context context) {
		if (boy == null) {
			boy = new QuadanoDbHelper(context);
		}
		return boy;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("duowen", ">>>初始化新建表");
		new CaseDatabaseMigration().createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("duowen", ">>>oldVersion:" + oldVersion + " newVersion:"
				+ newVersion);
		DatabaseMigration caseDatabaseMigration = new CaseDatabaseMigration();

		// Versions below 100 get the full table set and have their data migrated under the key
		// "default". Versions 100 to 109 only get the tool table added.
		if (oldVersion < 100) {
			Log.d("duowen", ">>>数据迁移-新建表");
			caseDatabaseMigration.createTables(db);

			Log.d("duowen", ">>>数据迁移-迁移数据表 lawyer_key=default");
			caseDatabaseMigration.migrateLegacyData(db, "default");
			Log.d("duowen", ">>>数据迁移-结束 lawyer_key=default");
		} else if (oldVersion < 110) {
			caseDatabaseMigration.createToolTable(db);
		} else {
			Log.d("duowen", ">>>数据不需要迁移");
		}
	}
}
