/*
 * Defines the non-lawsuit table and rewrites its existing rows in place during migration.
 * transeferOldDatas reads every row into NonLawsuitDO objects and closes the cursor. Then, for
 * each row that has a sign time, it prepends a labelled sign-time prefix to service_content with a
 * parameterised update keyed by nonlawsuit_key. After the loop, one statement sets type to 4 on
 * every row of the table.
 */
package com.quadano.component.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.NonLawsuitFields;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NonLawsuitSqlite extends BaseSQLite {

	public static final String TABLE_NAME = "fls_non_lawsuit";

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
		sql.append(NonLawsuitFields.case_key + " varchar(100) not null,");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		// nonlawsuit_key is the primary key even though it is not the first column; case_key,
		// lawyer_key and lawyer_login_name are all required.
		sql.append(NonLawsuitFields.nonlawsuit_key + " varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(NonLawsuitFields.sign_time + " datetime,");
		sql.append(NonLawsuitFields.type + " integer,");
		sql.append(NonLawsuitFields.begin_time + " datetime,");
		sql.append(NonLawsuitFields.end_time + " datetime,");
		sql.append(NonLawsuitFields.info_path_json + " text,");
		sql.append(NonLawsuitFields.create_date + " datetime,");
		sql.append(NonLawsuitFields.update_date + " datetime,");
        // service_content is the column that the migration extends with the sign-time prefix.
        sql.append(NonLawsuitFields.service_content.toString() + "  varchar(500) ");
		sql.append(")");
		return sql.toString();
	}

	@Override
	public void transeferOldDatas(SQLiteDatabase sqlite) {
		String querySql = "SELECT * FROM " + TABLE_NAME + " WHERE 1=1";
		Cursor cur = sqlite.rawQuery(querySql, null);
		if (cur != null) {
			List<NonLawsuitDO> list = new ArrayList<NonLawsuitDO>();
			// Every column is read by name into the bean, but only the key and the sign time are
			// used below.
			while (cur.moveToNext()) {
				NonLawsuitDO bean = new NonLawsuitDO();
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(NonLawsuitFields.case_key.toString())));
				bean.setNonLawsuitKey(cur.getString(cur.getColumnIndex(NonLawsuitFields.nonlawsuit_key.toString())));
				bean.setSignTime(cur.getString(cur.getColumnIndex(NonLawsuitFields.sign_time.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(NonLawsuitFields.type.toString())));
				bean.setBeginTime(cur.getString(cur.getColumnIndex(NonLawsuitFields.begin_time.toString())));
				bean.setEndTime(cur.getString(cur.getColumnIndex(NonLawsuitFields.end_time.toString())));
				bean.setInfoPathJson(cur.getString(cur.getColumnIndex(NonLawsuitFields.info_path_json.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(NonLawsuitFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(NonLawsuitFields.update_date.toString())));
				bean.setServiceContent(cur.getString(cur.getColumnIndex(NonLawsuitFields.service_content.toString())));
				list.add(bean);
			}
			// Closing the cursor before the updates keeps the reads and the writes from
			// overlapping.
			cur.close();

			if (list.size() > 0) {
				for (NonLawsuitDO bean : list) {
					String dataKey = bean.getNonLawsuitKey();

					// prepend the sign time to the service content
					String signTime = bean.getSignTime();
					if (!StringUtil.isNullOrBlank(signTime)) {
						// The prefix is joined with ||; a null service_content is read as an
						// empty string, so such a row gets the prefix alone.
						String sql = "update " + TABLE_NAME + " set " + NonLawsuitFields.service_content + " = ?||ifnull("
								+ NonLawsuitFields.service_content + ", '') where " + NonLawsuitFields.nonlawsuit_key + "=?";
						// The prefix is the label, then the sign time, then four spaces; dataKey
						// binds to the second placeholder, so only the matching row changes.
						sqlite.execSQL(sql, new Object[] { "签约时间:" + signTime + "    ", dataKey });
					}
				}
				// Runs once, and only when at least one row was read; it sets type to 4 on all
				// rows, whether or not they had a sign time.
				String sql = "update " + TABLE_NAME + " set " + NonLawsuitFields.type + " = 4";
				sqlite.execSQL(sql);
			}
		}
	}
}
