/*
 * Gives the table name and the CREATE TABLE IF NOT EXISTS statement for fls_detect. It has a case
 * column, two lawyer columns and the detect_key primary key, followed by three date columns, a
 * JSON path, create and update dates, and a remark. The class adds no row transfer of its own.
 */
package com.quadano.component.sqlite;

import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.DetectFields;

/**
 * 强制措施
 */
public class DetectSqlite extends BaseSQLite{

	public static final String TABLE_NAME ="fls_detect";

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
		// detect_key is the primary key. case_key, lawyer_key, lawyer_login_name and create_date
		// are declared not null.
		sql.append(DetectFields.detect_key + " varchar(100) PRIMARY KEY UNIQUE,");

		sql.append(DetectFields.detain_begin_date + " datetime,");
		sql.append(DetectFields.arrest_end_date + " datetime,");
		sql.append(DetectFields.detect_expire_date + " datetime,");
		sql.append(DetectFields.info_json_path + " text,");

		sql.append(DetectFields.create_date + " datetime not null,");
		sql.append(DetectFields.update_date + " datetime,");
		// This is the last column, so it has no comma before the closing parenthesis.
		sql.append(DetectFields.remark + " varchar(50)");
		sql.append(")");
		return sql.toString();
	}

}
