/*
 * Declares the note table for BaseSQLite; notes are keyed per lawyer by note_key and, unlike the
 * case tables here, have no case_key column.
 */
package com.quadano.component.sqlite;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.NoteFields;

public class NoteSqlite extends BaseSQLite {

	public static final String TABLE_NAME = "fls_note";

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	/*
	 * 建表SQL
	 */
	@Override
	protected String getCreateSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("create table if not exists ");
		sql.append(TABLE_NAME);
		sql.append("(");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		sql.append(NoteFields.note_key + " varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(NoteFields.handle_affair_date + " datetime,");
		sql.append(NoteFields.content + " varchar(1000),");
		sql.append(NoteFields.info_path_json + " varchar(1000),");
		sql.append(NoteFields.order_num + " integer default 0,");
		// create_date is the only date column declared not null, so every insert must supply it;
		// order_num defaults to 0.
		sql.append(NoteFields.create_date + " datetime not null,");
		sql.append(NoteFields.update_date + " datetime");
		sql.append(")");
		return sql.toString();
	}

}
