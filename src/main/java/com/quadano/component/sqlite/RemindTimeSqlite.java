/*
 * Defines the schema of fls_remind_time, the table that holds reminder entries per case and
 * lawyer, including the rows that PreserveSqlite's transfer inserts.
 */
package com.quadano.component.sqlite;

import com.quadano.constants.enums.AlarmTypeConstant;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.RemindTimeFields;

public class RemindTimeSqlite extends BaseSQLite {

	public static final String TABLE_NAME = "fls_remind_time";
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateSql() {
		StringBuffer sql = new StringBuffer();
		sql.append( "create table if not exists " );
		sql.append(getTableName());
		sql.append( "(" );
		// An integer PRIMARY KEY column is an alias of SQLite's rowid, so it is filled in
		// automatically when an insert leaves it out.
		sql.append(RemindTimeFields.id + " integer PRIMARY KEY,");
		sql.append(RemindTimeFields.case_key + " varchar(100) not null,");
		sql.append(CommonFields.lawyer_key.toString() + " integer not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		// UNIQUE makes a second insert with the same key fail, so callers must supply a new key
		// for each row.
		sql.append(RemindTimeFields.remind_time_key + " varchar(100) UNIQUE,");
		sql.append(RemindTimeFields.data_key + " varchar(100) not null,");
		sql.append(RemindTimeFields.type + " integer default 0,");
		sql.append( RemindTimeFields.open_courd_time + " datetime,");
		sql.append( RemindTimeFields.remind_time + " datetime,");
		sql.append( RemindTimeFields.if_remind + " integer default 1,");
		// When an insert omits alarm_type, the OPEN_COURT id is stored. Reminders are on by
		// default through if_remind 1.
		sql.append( RemindTimeFields.alarm_type + " integer default " + AlarmTypeConstant.OPEN_COURT.getId() + ",");
		sql.append( RemindTimeFields.expand_date1 + " datetime,");
		sql.append( RemindTimeFields.expand_date2 + " datetime,");
		sql.append( RemindTimeFields.expand_note + " varchar(1000),");
		sql.append( RemindTimeFields.create_date + " datetime,");
		sql.append( RemindTimeFields.update_date + " datetime ");
		sql.append( ")" );
		return sql.toString();
	}
}
