/*
 * Defines the charge record table; transeferOldDatas turns each row's numeric charge_type into a
 * text label and puts it at the front of that row's note. All rows are loaded into ChargeRecordDO
 * objects and the cursor is closed before the updates run. Each update finds its row by
 * charge_record_key.
 */
package com.quadano.component.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.model.db.ChargeRecordDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 收费记录表
 */
public class ChargeRecordSqlite extends BaseSQLite {
	public static final String TABLE_NAME = "fls_charge_record";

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
		// charge_record_key is the primary key, and the migration UPDATE targets rows by it.
		sql.append(ChargeRecordFields.charge_record_key + " c PRIMARY KEY UNIQUE,");
		sql.append(CommonFields.lawyer_key.toString() + " integer not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		sql.append(ChargeRecordFields.case_key + " varchar(100) not null,");
		sql.append(ChargeRecordFields.receive_time + " datetime,");
		// When an insert leaves them out, charge_num, charge_type and type default to 0, 0 and 1.
		sql.append(ChargeRecordFields.charge_num + " integer DEFAULT 0,");
		sql.append(ChargeRecordFields.charge_type + " integer DEFAULT 0,");
		sql.append(ChargeRecordFields.type + " integer DEFAULT 1,");
		sql.append(ChargeRecordFields.note + " text");

		sql.append(")");
		return sql.toString();
	}

	@Override
	public void transeferOldDatas(SQLiteDatabase sqlite) {
		// 查询
		String querySql = "SELECT * FROM " + TABLE_NAME + " WHERE 1=1";
		Cursor cur = sqlite.rawQuery(querySql, null);
		if (cur != null) {
			List<ChargeRecordDO> list = new ArrayList<>();
			while (cur.moveToNext()) {
				ChargeRecordDO bean = new ChargeRecordDO();
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(ChargeRecordFields.case_key.toString())));
				bean.setChargeRecordKey(cur.getString(cur.getColumnIndex(ChargeRecordFields.charge_record_key.toString())));
				bean.setReceiveTime(cur.getString(cur.getColumnIndex(ChargeRecordFields.receive_time.toString())));
				bean.setChargeNum(cur.getInt(cur.getColumnIndex(ChargeRecordFields.charge_num.toString())));
				bean.setChargeType(cur.getInt(cur.getColumnIndex(ChargeRecordFields.charge_type.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(ChargeRecordFields.type.toString())));
				bean.setNote(cur.getString(cur.getColumnIndex(ChargeRecordFields.note.toString())));
				list.add(bean);
			}
			// The cursor is closed before any UPDATE, so the writes never overlap the open read.
			cur.close();
			if (list.size() > 0) {
				for (ChargeRecordDO bean : list) {
					String dataKey = bean.getChargeRecordKey();
					int chargeType = bean.getChargeType();
					// Rows with charge_type 0 or below are skipped and keep their note as it is.
					// This includes the column default of 0.
					if (chargeType <= 0) {
						continue;
					}
					String type = "";
					// Codes 1, 2 and 3 map to the cash, transfer and other labels. A value above 3
					// leaves the label empty, but the note still gets the bare "收款方式:" prefix.
					if (chargeType == 1) {
						type = "现金";
					} else if (chargeType == 2) {
						type = "转帐";
					} else if (chargeType == 3) {
						type = "其他";
					}
					// The label goes in front of the old note, and ifnull treats a NULL note as
					// ''. Example: charge_type 2 with note "X" gives "收款方式:转帐    X". Running this
					// again adds the prefix again.
					String sql = "update " + ChargeRecordSqlite.TABLE_NAME + " set "
							+ ChargeRecordFields.note + " = ? || ifnull("+ ChargeRecordFields.note + ", '')"
							+ " where " + ChargeRecordFields.charge_record_key + "=?";
					sqlite.execSQL(sql, new Object[]{"收款方式:" + type + "    ", dataKey});
				}
			}
		}
	}
}
