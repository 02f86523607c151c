/*
 * Contract for creating the app tables and the tool table, and for importing legacy data.
 */
package com.quadano.data;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration {

    void migrateLegacyData(SQLiteDatabase db, String oldId);

    void createTables(SQLiteDatabase db);

    void createToolTable(SQLiteDatabase db);
}
