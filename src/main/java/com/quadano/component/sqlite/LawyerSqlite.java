/*
 * Declares the lawyer table through the name and create-statement hooks of BaseSQLite; the class
 * defines no migration step of its own.
 */
package com.quadano.component.sqlite;

import com.quadano.constants.fields.LawyerFields;

public class LawyerSqlite extends BaseSQLite {

	public static final String TABLE_NAME = "fls_lawyer";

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
		// lawyer_key is the primary key, and login_name must be present and unique, so two lawyers
		// cannot share a login name.
		sql.append(LawyerFields.lawyer_key + " varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(LawyerFields.login_name + " varchar(50) UNIQUE not null,");
		sql.append(LawyerFields.password + " varchar(50) not null,");
		sql.append(LawyerFields.real_name + " varchar(50) ,");
		sql.append(LawyerFields.sex + " int(2),");
		// phone is unique but may be null; SQLite treats nulls as distinct under UNIQUE, so many
		// lawyers can have no phone.
		sql.append(LawyerFields.phone + " varchar(30) UNIQUE ,");
		sql.append(LawyerFields.email + " varchar(50),");
		sql.append(LawyerFields.province_id + " int(12),");
		sql.append(LawyerFields.city_id + " int(12),");
		sql.append(LawyerFields.license + " varchar(50),");
		sql.append(LawyerFields.law_firm + " varchar(500),");
		sql.append(LawyerFields.address + " varchar(1000),");
		sql.append(LawyerFields.create_date + " datetime ,");
		sql.append(LawyerFields.update_date + " datetime ");
		sql.append(")");
		return sql.toString();
	}
}
