/*
 * Defines the judge table and migrates its old rows into two other tables. transeferOldDatas first
 * reads every judge row into JudgeDO objects and closes the cursor. Then, for each judge, it
 * writes up to two rows into fls_case_client, one for the arbitrator and one for the clerk, and at
 * most one row into the judge-part table for its three times. The judge rows themselves are read
 * but never changed. All new rows for one judge share one create and update date string.
 */
package com.quadano.component.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.constants.fields.JudgePartFields;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.JudgePartDO;
import com.quadano.util.DateUtil;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class JudgeSqlite extends BaseSQLite {

	public static final String TABLE_NAME = "fls_judge";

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
		// SQLite does not enforce varchar lengths, so the sizes here are declared types only;
		// create table if not exists makes the statement do nothing when the table already exists.
		sql.append(JudgeFields.judge_key + " varchar(100) PRIMARY KEY UNIQUE,");
		sql.append(JudgeFields.case_key + " varchar(100) not null,");
		sql.append(CommonFields.lawyer_key.toString() + " varchar(100) not null, ");
		sql.append(CommonFields.lawyer_login_name.toString() + " varchar(50) not null, ");
		sql.append(JudgeFields.open_time + " datetime ,");
		// type defaults to 0, and during migration it decides the case-client status and page
		// type.
		sql.append(JudgeFields.type + " integer default 0,");
		sql.append(JudgeFields.apply_time + " datetime,");
		sql.append(JudgeFields.filed_no + " varchar(50),");
		sql.append(JudgeFields.arbitrator + " varchar(50),");
		sql.append(JudgeFields.arbitrator_contact + " varchar(20),");
		sql.append(JudgeFields.clerk + " varchar(20),");
		sql.append(JudgeFields.clerk_contact + " varchar(30),");
		sql.append(JudgeFields.judge_time + " datetime,");
		sql.append(JudgeFields.sign_time + " datetime,");
		sql.append(JudgeFields.effect_time + " datetime,");
		sql.append(JudgeFields.judge_result + " text,");
		sql.append(JudgeFields.info_path_json + " text,");
		sql.append(JudgeFields.create_date + " datetime,");
		sql.append(JudgeFields.update_date + " datetime");
		sql.append(")");
		return sql.toString();
	}

	@Override
	public void transeferOldDatas(SQLiteDatabase sqlite) {
		String querySql = "SELECT * FROM " + TABLE_NAME + " WHERE 1=1";
		Cursor cur = sqlite.rawQuery(querySql, null);
		if (cur != null) {
			List<JudgeDO> list = new ArrayList<JudgeDO>();
			// Each column is looked up by name, so the read does not depend on the column order of
			// the table.
			while (cur.moveToNext()) {
				JudgeDO bean = new JudgeDO();
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(JudgeFields.case_key.toString())));
				bean.setJudgeKey(cur.getString(cur.getColumnIndex(JudgeFields.judge_key.toString())));
				bean.setOpenTime(cur.getString(cur.getColumnIndex(JudgeFields.open_time.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(JudgeFields.type.toString())));
				bean.setApplyTime(cur.getString(cur.getColumnIndex(JudgeFields.apply_time.toString())));
				bean.setFiledNo(cur.getString(cur.getColumnIndex(JudgeFields.filed_no.toString())));
				bean.setArbitrator(cur.getString(cur.getColumnIndex(JudgeFields.arbitrator.toString())));
				bean.setArbitratorContact(cur.getString(cur.getColumnIndex(JudgeFields.arbitrator_contact.toString())));
				bean.setClerk(cur.getString(cur.getColumnIndex(JudgeFields.clerk.toString())));
				bean.setClerkContact(cur.getString(cur.getColumnIndex(JudgeFields.clerk_contact.toString())));
				bean.setJudgeTime(cur.getString(cur.getColumnIndex(JudgeFields.judge_time.toString())));
				bean.setSignTime(cur.getString(cur.getColumnIndex(JudgeFields.sign_time.toString())));
				bean.setEffectTime(cur.getString(cur.getColumnIndex(JudgeFields.effect_time.toString())));
				bean.setJudgeResult(cur.getString(cur.getColumnIndex(JudgeFields.judge_result.toString())));
				bean.setInfoPathJson(cur.getString(cur.getColumnIndex(JudgeFields.info_path_json.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(JudgeFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(JudgeFields.update_date.toString())));
				list.add(bean);
			}
			// The cursor is closed before any insert, so reading the judge rows and writing the
			// new rows never overlap.
			cur.close();

			if (list.size() > 0) {
				for (JudgeDO b : list) {
					String caseKey = b.getCaseKey();
					String dataKey = b.getJudgeKey();
					String lawyerKey = b.getLawyerKey();
					String lawyerName = b.getLawyerName();
					String arbitrator = b.getArbitrator();
					String arbitratorContact = b.getArbitratorContact();
					String clerk = b.getClerk();
					String clerkContact = b.getClerkContact();
					List<CaseClientDO> beans = new ArrayList<CaseClientDO>();
					// Taken once per judge so that every client and part row made from that judge
					// carries the same timestamp.
					String createDate = DateUtil.getCurrDateStr();
					String updateDate = createDate;

					// An arbitrator row is made when either the name or the contact is present;
					// the missing one is stored as an empty string rather than null.
					if (!StringUtil.isNullOrBlank(arbitrator) || !StringUtil.isNullOrBlank(arbitratorContact)) {
						CaseClientDO bean = new CaseClientDO();
						bean.setClientKey(GUIDUtil.genRandomGUID());
						bean.setCaseKey(caseKey);
						bean.setLawyerKey(lawyerKey);
						bean.setLawyerName(lawyerName);
						bean.setClientName(StringUtil.isNullOrBlank(arbitrator) ? "" : arbitrator);
						bean.setClientPhone(StringUtil.isNullOrBlank(arbitratorContact) ? "" : arbitratorContact);
						// Status is 8 when the judge type equals the value of
						// LawyerServiceTypeConstant.Arbitrate, and 9 for any other type.
						if (b.getType() == LawyerServiceTypeConstant.Arbitrate.getValue()) {
							bean.setLawsuitesStatus(8);
						} else {
							bean.setLawsuitesStatus(9);
						}
						bean.setIfMain(0);
						bean.setCreateDate(createDate);
						bean.setUpdateDate(updateDate);
						// page_type is the judge type plus two, so type 1 gives page_type 3;
						// data_key points back to the judge_key so the client row can be traced to
						// its judge.
						bean.setPageType(b.getType() + 2);
						bean.setOrderNum(0);
						bean.setDataKey(b.getJudgeKey());
						beans.add(bean);
					}

					// The clerk row follows the same rule as the arbitrator row, but it always
					// gets status 10 whatever the judge type.
					if (!StringUtil.isNullOrBlank(clerk) || !StringUtil.isNullOrBlank(clerkContact)) {
						CaseClientDO bean = new CaseClientDO();
						bean.setClientKey(GUIDUtil.genRandomGUID());
						bean.setCaseKey(caseKey);
						bean.setLawyerKey(lawyerKey);
						bean.setLawyerName(lawyerName);
						bean.setClientName(StringUtil.isNullOrBlank(clerk) ? "" : clerk);
						bean.setClientPhone(StringUtil.isNullOrBlank(clerkContact) ? "" : clerkContact);
						bean.setLawsuitesStatus(10);
						bean.setIfMain(0);
						bean.setCreateDate(createDate);
						bean.setUpdateDate(updateDate);
						bean.setPageType(b.getType() + 2);
						bean.setOrderNum(0);
						bean.setDataKey(b.getJudgeKey());
						beans.add(bean);
					}

					if (beans.size() > 0) {
						for (CaseClientDO bean : beans) {
							ContentValues values = new ContentValues();
							values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
							values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
							values.put(CaseClientFields.case_key.toString(), bean.getCaseKey());
							values.put(CaseClientFields.client_key.toString(), bean.getClientKey());
							values.put(CaseClientFields.client_name.toString(), bean.getClientName());
							values.put(CaseClientFields.client_phone.toString(), bean.getClientPhone());
							values.put(CaseClientFields.lawsuits_status.toString(), bean.getLawsuitesStatus());
							values.put(CaseClientFields.if_main.toString(), bean.getIfMain());
							// The dates are written from the per-judge locals, which equal what
							// was set on the bean.
							values.put(CaseClientFields.create_date.toString(), createDate);
							values.put(CaseClientFields.update_date.toString(), updateDate);
							values.put(CaseClientFields.page_type.toString(), bean.getPageType());
							values.put(CaseClientFields.order_num.toString(), bean.getOrderNum());
							values.put(CaseClientFields.data_key.toString(), bean.getDataKey());
							// The client table name is written out here as a literal instead of
							// being taken from a class constant.
							sqlite.insert("fls_case_client", null, values);
						}
					}

					String judgeTime = b.getJudgeTime();
					String signTime = b.getSignTime();
					String effectTime = b.getEffectTime();

					// A judge with none of the three times gets no part row; the continue comes
					// after the client inserts, so that judge's arbitrator and clerk rows are
					// still written.
					if (StringUtil.isNullOrBlank(judgeTime) && StringUtil.isNullOrBlank(signTime)
							&& StringUtil.isNullOrBlank(effectTime)) {
						continue;
					}
					ContentValues values = new ContentValues();
					JudgePartDO bean = new JudgePartDO();
					bean.setCaseKey(caseKey);
					bean.setLawyerKey(lawyerKey);
					bean.setLawyerName(lawyerName);
					// Each part row gets a new key from GUIDUtil, while data_key keeps the
					// judge_key as the link back to the judge.
					bean.setJudgePartKey(GUIDUtil.genRandomGUID());
					bean.setDataKey(dataKey);
					bean.setServiceType(b.getType());
					// A blank time is stored as an empty string, so the part row carries no null
					// in these three columns.
					bean.setJudgeTime(StringUtil.isNullOrBlank(judgeTime) ? "" : judgeTime);
					bean.setSignTime(StringUtil.isNullOrBlank(signTime) ? "" : signTime);
					bean.setEffectTime(StringUtil.isNullOrBlank(effectTime) ? "" : effectTime);
					// order_num is set to 0 explicitly, which matches the column default.
					bean.setOrderNum(0);

					values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
					values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
					values.put(JudgePartFields.case_key.toString(), bean.getCaseKey());
					values.put(JudgePartFields.judge_part_key.toString(), bean.getJudgePartKey());
					values.put(JudgePartFields.data_key.toString(), bean.getDataKey());
					values.put(JudgePartFields.service_type.toString(), bean.getServiceType());
					values.put(JudgePartFields.judge_time.toString(), bean.getJudgeTime());
					values.put(JudgePartFields.sign_time.toString(), bean.getSignTime());
					values.put(JudgePartFields.effect_time.toString(), bean.getEffectTime());
					values.put(JudgePartFields.create_date.toString(), createDate);
					values.put(JudgePartFields.update_date.toString(), updateDate);
					values.put(JudgePartFields.order_num.toString(), bean.getOrderNum());

					sqlite.insert(JudgePartSqlite.TABLE_NAME, null, values);
				}
			}
		}
	}
}
