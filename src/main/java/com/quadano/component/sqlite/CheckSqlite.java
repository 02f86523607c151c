/*
 * Gives the table name and the CREATE TABLE IF NOT EXISTS statement for fls_check. It has a case
 * column, two lawyer columns and the check_key primary key, followed by three date columns, a JSON
 * path, create and update dates, and a remark. The class adds no row transfer of its own.
 */
package com.quadano.component.sqlite;

import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CheckFields;
import com.quadano.constants.fields.CommonFields;

/**
 * 勘验
 */
public class CheckSqlite extends BaseSQLite {

	public static final String TABLE_NAME = "fls_check";

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("create table if not exists ");
		sql.append(getTableName());
		sql.append("(");
		sql.append(CaseClientFields.case_key + " varchar(100) not null,");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		// check_key is the primary key, and case_key, lawyer_key and lawyer_login_name must be set
		// on every insert.
		sql.append(CheckFields.check_key + " varchar(100) PRIMARY KEY UNIQUE,");

		sql.append(CheckFields.register_begin_date + " datetime,");
		sql.append(CheckFields.register_end_date + " datetime,");
		sql.append(CheckFields.register_expire_date + " datetime,");
		sql.append(CheckFields.info_json_path + " text,");

		sql.append(CheckFields.create_date + " datetime not null,");
		sql.append(CheckFields.update_date + " datetime,");
		// remark ends the column list without a comma, so any column added after it needs one.
		sql.append(CheckFields.remark + " varchar(50)");
		sql.append(")");
		return sql.toString();
	}

}
