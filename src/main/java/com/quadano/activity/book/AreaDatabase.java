/*
 * Keeps one lazily opened SQLite handle for an area database stored as a file in a directory on
 * external storage. The first call copies the bundled raw resource to that file when the file is
 * absent, then opens it. Every caller shares the static handle. If opening fails, openDatabase
 * returns null, the field stays null, and the next getDatabase call tries again.
 */
package com.quadano.activity.book;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.quadano.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AreaDatabase {

    private static SQLiteDatabase database;

	private final static String dictionaryDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dictionary";

	public static SQLiteDatabase getDatabase(Context ctx){
		if(database == null){
			database = openDatabase(ctx);
		}
		return database;
	}

	private static SQLiteDatabase openDatabase(Context context){
		SQLiteDatabase db = null;
		try{
			String databaseFileName = dictionaryDir + "/" + "areas.db";
			File dir = new File(dictionaryDir);
			if(!dir.exists()) {
				dir.mkdir();
			}

			// The copy runs only when the file is missing, so an existing file is never
			// overwritten by the bundled resource.
			if(!new File(databaseFileName).exists()){
				InputStream is = context.getResources().openRawResource(R.raw.areas);
				FileOutputStream fos = new FileOutputStream(databaseFileName);
				byte[] buffer = new byte[8192];
				int count = 0;
				// read returns -1 at end of stream. The > 0 test also stops on a zero-length read.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}

			db = SQLiteDatabase.openOrCreateDatabase(databaseFileName, null);


		}catch (Exception e) {
			e.printStackTrace();
		}

		return db;
	}
}
