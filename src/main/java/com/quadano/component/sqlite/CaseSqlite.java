/*
 * Defines the case table: it builds the CREATE TABLE statement, and transeferOldDatas reads every
 * existing row and puts the contract sign time and fee agreement text at the front of that row's
 * case_note. getTableName supplies the name to the DDL, and TABLE_NAME supplies it to both
 * migration statements, so changing TABLE_NAME changes the table that every statement touches. The
 * read pass loads all rows into CaseDO objects and closes the cursor before any UPDATE runs.
 */
package com.quadano.component.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.model.db.CaseDO;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件表
 */
public class CaseSqlite extends BaseSQLite {

    /**
     * This is the one place the table name is set: the migration's SELECT and UPDATE use it
     * directly, and getCreateSql uses it through getTableName.
     */
    public static final String TABLE_NAME = "fls_case";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected String getCreateSql() {
        // Columns are created in the order they are appended. With "if not exists", the statement
        // does nothing when the table is already there, so a column added here never reaches an
        // existing table.
        StringBuffer sql = new StringBuffer();
        sql.append("create table if not exists ");
        sql.append(getTableName());
        sql.append("(");

        // case_key is the primary key, and the migration UPDATE finds each row by it.
        sql.append(CaseFields.case_key + " varchar(100) PRIMARY KEY UNIQUE,");
        sql.append(CaseFields.title + " varchar(50),");
        sql.append(CaseFields.main_client_name.toString() + " varchar(50),");
        sql.append(CaseFields.main_client_phone.toString() + " varchar(50),");
        sql.append(CaseFields.contract_sign_time + " datetime,");
        sql.append(CaseFields.agree_note + " varchar(1000),");
        sql.append(CaseFields.involved_time + " datetime,");
        sql.append(CaseFields.service_type + " integer,");
        sql.append(CaseFields.business_area1 + " integer,");
        sql.append(CaseFields.business_area2 + " integer,");
        sql.append(CaseFields.involved_step + " integer,");
        sql.append(CaseFields.case_note + " varchar(1000),");
        sql.append(CaseFields.total_charge_num + " float(10,2),");
        sql.append(CaseFields.order_num + " integer,");
        sql.append(CaseFields.info_path_json + " text,");
        sql.append(CaseFields.charge_record_info_path_json + " text,");
        sql.append(CaseFields.exist_services + " varchar(100),");
        sql.append(CaseFields.create_date.toString() + " datetime not null,");
        sql.append(CaseFields.update_date.toString() + " datetime not null,");
        // A new row gets status 1 unless the insert gives another value, and NULL is rejected.
        sql.append(CaseFields.status.toString() + " integer not null DEFAULT " + 1 + ",");
        sql.append(CaseFields.reason + " varchar(100),");

        sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
        // This is the last column and has no trailing comma, so any column added after it needs a
        // comma here.
        sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50)  ");
        sql.append(")");
        return sql.toString();
    }

    @Override
    public void transeferOldDatas(SQLiteDatabase sqlite) {
        // 查询
        String querySql = "SELECT * FROM " + TABLE_NAME + " WHERE 1=1";
        // WHERE 1=1 selects every row, and the null argument array means no parameters are bound.
        Cursor cur = sqlite.rawQuery(querySql, null);
        if (cur != null) {
            List<CaseDO> list = new ArrayList<>();
            while (cur.moveToNext()) {
                CaseDO bean = new CaseDO();
                // getColumnIndex returns -1 for a column that does not exist, so every column
                // named in this block is expected to exist in the table being read.
                bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
                bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
                bean.setCaseKey(cur.getString(cur.getColumnIndex(CaseFields.case_key.toString())));
                bean.setTitle(cur.getString(cur.getColumnIndex(CaseFields.title.toString())));
                bean.setInvolvedTime(cur.getString(cur.getColumnIndex(CaseFields.involved_time.toString())));
                bean.setMainClientName(cur.getString(cur.getColumnIndex(CaseFields.main_client_name.toString())));
                bean.setMainClientPhone(cur.getString(cur.getColumnIndex(CaseFields.main_client_phone.toString())));
                bean.setServiceType(cur.getInt(cur.getColumnIndex(CaseFields.service_type.toString())));
                bean.setBusinessArea1(cur.getInt(cur.getColumnIndex(CaseFields.business_area1.toString())));
                bean.setBusinessArea2(cur.getInt(cur.getColumnIndex(CaseFields.business_area2.toString())));
                bean.setInvolvedStep(cur.getInt(cur.getColumnIndex(CaseFields.involved_step.toString())));
                bean.setCaseNote(cur.getString(cur.getColumnIndex(CaseFields.case_note.toString())));
                bean.setTotalChargeNum(cur.getFloat(cur.getColumnIndex(CaseFields.total_charge_num.toString())));
                bean.setOrderNum(cur.getInt(cur.getColumnIndex(CaseFields.order_num.toString())));
                bean.setContractSignTime(cur.getString(cur.getColumnIndex(CaseFields.contract_sign_time.toString())));
                bean.setAgreeNote(cur.getString(cur.getColumnIndex(CaseFields.agree_note.toString())));
                bean.setInfoPathJson(cur.getString(cur.getColumnIndex(CaseFields.info_path_json.toString())));
                bean.setChargeRecordInfoPathJson(cur.getString(cur.getColumnIndex(CaseFields.charge_record_info_path_json.toString())));
                bean.setExistServices(cur.getString(cur.getColumnIndex(CaseFields.exist_services.toString())));
                bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseFields.create_date.toString())));
                bean.setUpdateDate(cur.getString(cur.getColumnIndex(CaseFields.update_date.toString())));
                bean.setStatus(cur.getInt(cur.getColumnIndex(CaseFields.status.toString())));

                list.add(bean);
            }
            // The cursor is closed before the update loop, so no write runs while the read cursor
            // is still open on the same table.
            cur.close();
            if (list.size() > 0) {
                for (CaseDO bean : list) {
                    // 原有的多个字段值，迁移到case_note，多余的字段
                    String contractSignTime = bean.getContractSignTime();
                    String agreeNote = bean.getAgreeNote();
                    StringBuffer stb = new StringBuffer();
                    // Example: sign time T with a blank agreement gives "签约时间：T ". When both are
                    // set, the result is "签约时间：T 收费约定：N".
                    if (!StringUtil.isNullOrBlank(contractSignTime)) {
                        stb.append("签约时间：" + contractSignTime + " ");
                    }
                    if (!StringUtil.isNullOrBlank(agreeNote)) {
                        stb.append("收费约定：" + agreeNote);
                    }
                    // stb stays empty only when both source fields are blank, and such rows are
                    // skipped with their case_note unchanged.
                    if (StringUtil.isNullOrBlank(stb.toString().trim())) {// 为空的information不需要迁移
                        continue;
                    }

                    String caseKey = bean.getCaseKey();

                    // The SQL puts the bound text in front of the existing case_note. ifnull turns
                    // a NULL note into '', so the whole value does not become NULL. Each run adds
                    // the prefix again, so two runs over the same rows repeat it.
                    String sql = "update "
                            + CaseSqlite.TABLE_NAME + " set "
                            + CaseFields.case_note + " = ? || ifnull(" + CaseFields.case_note + ", '')"
                            + " where " + CaseFields.case_key + "=?";
                    // Four spaces separate the moved text from the old note. Example: old note "X"
                    // with sign time T becomes "签约时间：T     X", which is the builder's trailing
                    // space plus four spaces.
                    sqlite.execSQL(sql, new Object[]{stb.toString() + "    ", caseKey});
                }
            }
        }
    }
}
