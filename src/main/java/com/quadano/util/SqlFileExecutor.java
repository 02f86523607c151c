/*
 * Loads an SQL script from assets as UTF-8 text, cuts it into statements with a line-by-line
 * scanner, and runs them one at a time. Statements that ran before a failure stay applied, and the
 * following statements still run. It also holds an unrelated helper that puts a drawable at the
 * left of a TextView.
 */
package com.quadano.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs an SQL script from the assets folder, and sets the small icon in front of a text.
 */
public class SqlFileExecutor {

	/**
	 * Executes each statement of the asset file on db. Statements end with ";" outside quotes,
	 * and lines starting with "--" are comments. A missing or unreadable asset is logged and
	 * nothing is run; a failing statement is logged and the next one still runs.
	 */
	public static void executeSqlFile(Context context, SQLiteDatabase db, String assetName) {
		String script;
		try {
			script = readAsset(context, assetName);
		} catch (IOException e) {
			Log.w("SqlFileExecutor", "no asset " + assetName, e);
			return;
		}
		StringBuilder statement = new StringBuilder();
		boolean inQuote = false;
		for (String line : script.split("\n")) {
			// Only whole-line comments are skipped, and only outside quotes. A "--" after code
			// stays part of the statement, and any ';' or quote in it is still scanned.
			if (!inQuote && line.trim().startsWith("--")) {
				continue;
			}
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (c == '\'') {
					// An escaped quote toggles the state twice, so 'it''s' toggles four times and
					// ends outside the quote.
					inQuote = !inQuote;
				}
				if (c == ';' && !inQuote) {
					// The ';' itself is not appended, so each statement is passed without it.
					execute(db, statement.toString());
					statement.setLength(0);
				} else {
					statement.append(c);
				}
			}
			// split removed the line break, and putting it back keeps words on neighbouring lines
			// apart.
			statement.append('\n');
		}
		// Any text after the last ';' runs as a final statement.
		execute(db, statement.toString());
	}

	private static void execute(SQLiteDatabase db, String sql) {
		// Whitespace-only pieces, such as those between ";;" or after the final ';', are skipped.
		if (sql.trim().length() == 0) {
			return;
		}
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			Log.w("SqlFileExecutor", "failed: " + sql, e);
		}
	}

	private static String readAsset(Context context, String assetName) throws IOException {
		InputStream in = context.getAssets().open(assetName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Puts the drawable at the left of the text, at its own size.
	 */
	public static void setTextStyle(Context context, TextView textView, int drawableId) {
		Drawable drawable = context.getResources().getDrawable(drawableId);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to the drawable's own size. The top, right and bottom drawables are replaced with null.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
	}
}
