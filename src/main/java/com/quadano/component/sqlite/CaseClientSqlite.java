/*
 * Defines the fls_case_client table for BaseSQLite to create or rebuild; CaseRelateSqlite also
 * inserts migrated rows into it by TABLE_NAME.
 */
package com.quadano.component.sqlite;

import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CommonFields;

public class CaseClientSqlite extends BaseSQLite{

	public static final String TABLE_NAME = "fls_case_client";
	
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
		// client_key is the primary key, so every row needs a distinct one. case_key, lawyer_key,
		// lawyer_login_name and create_date must be non-null, while lawsuits_status, if_main,
		// page_type and order_num fall back to 0, 0, 1 and 1 when omitted.
		sql.append(CaseClientFields.client_key + " varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(CaseClientFields.client_name + " varchar(500),");
		sql.append(CaseClientFields.client_phone + " varchar(50),");
		sql.append(CaseClientFields.lawsuits_status + " integer DEFAULT 0,");
		sql.append(CaseClientFields.create_date + " datetime not null,");
		sql.append(CaseClientFields.update_date + " datetime,");
		sql.append(CaseClientFields.if_main + " integer default 0,");
		sql.append(CaseClientFields.page_type.toString() + " integer default 1, ");
		sql.append(CaseClientFields.order_num.toString() + " integer default 1, ");
		sql.append(CaseClientFields.data_key + " varchar(50)");
		sql.append(")");
		return sql.toString();
	}

}
