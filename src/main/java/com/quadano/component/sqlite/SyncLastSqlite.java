/*
 * Defines fls_synch_last, which holds upload and download timestamps keyed by lawyer.
 */
package com.quadano.component.sqlite;

import com.quadano.constants.fields.SyncLastFields;

public class SyncLastSqlite extends BaseSQLite {

	public static final String TABLE_NAME = "fls_synch_last";
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("create table if not exists ");
		sql.append(getTableName());
		sql.append( "(" );
		// As the primary key, lawyer_key allows one row per lawyer, so writing a second row for
		// the same lawyer conflicts instead of adding a row.
		sql.append(SyncLastFields.lawyer_key.toString() + " varchar(100) PRIMARY KEY UNIQUE , ");
		sql.append(SyncLastFields.last_upload_success_date.toString() + " datetime , ");
		sql.append(SyncLastFields.last_upload_note_success_date.toString() + " datetime , ");
		sql.append(SyncLastFields.last_down_success_date.toString() + " datetime , ");
		sql.append(SyncLastFields.last_down_note_success_date.toString() + " datetime , ");
		sql.append(SyncLastFields.last_upload_date.toString() + " datetime , ");
		sql.append(SyncLastFields.last_down_date.toString() + " datetime , ");
		sql.append(SyncLastFields.create_date.toString() + " datetime");
		sql.append( ")" );
		return sql.toString();
	}
}
