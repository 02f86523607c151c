/*
 * Defines the schema of the judge-part table, which JudgeSqlite.transeferOldDatas fills during
 * migration with one row per judge record that has at least one of a judge, sign or effect time;
 * the class gives BaseSQLite its table name and create statement.
 */
package com.quadano.component.sqlite;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.JudgePartFields;

public class JudgePartSqlite extends BaseSQLite {
	public static final String TABLE_NAME = "fls_judge_part";

	@Override
	public String getTableName(){
		return TABLE_NAME;
	}
	
	@Override
	protected String getCreateSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("create table if not exists ");
		sql.append(TABLE_NAME);
		sql.append("(");
		// judge_part_key is the primary key; data_key holds the judge_key of the source judge row,
		// and service_type copies that judge's type.
		sql.append(JudgePartFields.judge_part_key + " varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(JudgePartFields.case_key + " varchar(100) not null,");
		sql.append(JudgePartFields.data_key + " varchar(100) not null,");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		sql.append(JudgePartFields.service_type + " integer not null,");
		sql.append(JudgePartFields.order_num + " integer default 0,");
		sql.append(JudgePartFields.judge_time + " datetime,");
		sql.append(JudgePartFields.sign_time + " datetime,");
		sql.append(JudgePartFields.effect_time + " datetime,");
		sql.append(JudgePartFields.create_date + " datetime,");
		sql.append(JudgePartFields.update_date + " datetime");
		sql.append(")");
		return sql.toString();
	}
	
	
}
