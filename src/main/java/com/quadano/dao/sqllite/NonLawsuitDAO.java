/*
 * Stores non-lawsuit records in the fls_non_lawsuit table and reads them back as NonLawsuitDO
 * beans, delegating filtering, counting and deletion to the inherited BaseDAO helpers. add fills a
 * missing key with genKey() and missing dates with the current date string, and logs any exception
 * and returns -1. update finds the row by nonlawsuit key and adds update_date when the caller gave
 * none. findAll goes through findAllCursor and closes the cursor after mapping every row.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.NonLawsuitFields;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NonLawsuitDAO extends BaseDAO<NonLawsuitDO> {
    private final String TABLE_NAME = "fls_non_lawsuit";

    public NonLawsuitDAO(Context mContext) {
        super(mContext);
    }

    @Override
    public int add(NonLawsuitDO bean) {
        // Returned only when an exception reaches the catch; otherwise the insert result is
        // returned.
        int rs = -1;
        try {
            //key为空时自动生成
            ContentValues cv = new ContentValues();
            String currDateStr = DateUtil.getCurrDateStr();
            // Both dates start as one current timestamp and are replaced only by non-blank values
            // on the bean.
            String updateDate = currDateStr;
            String createDate = currDateStr;
            if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
                createDate = bean.getCreateDate();
            }
            if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
                updateDate = bean.getUpdateDate();
            }
            if (StringUtil.isNullOrBlank(bean.getNonLawsuitKey())) {
                // The generated key is written back into the bean, so after add the caller can
                // read the key the row was stored under.
                bean.setNonLawsuitKey(genKey());
            }
            // Lawyer key and login name use the shared CommonFields names while the rest use
            // NonLawsuitFields; values are stored as given, nulls included.
            cv.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
            cv.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
            cv.put(NonLawsuitFields.case_key.toString(), bean.getCaseKey());
            cv.put(NonLawsuitFields.nonlawsuit_key.toString(), bean.getNonLawsuitKey());
            cv.put(NonLawsuitFields.sign_time.toString(), bean.getSignTime());
            cv.put(NonLawsuitFields.type.toString(), bean.getType());
            cv.put(NonLawsuitFields.begin_time.toString(), bean.getBeginTime());
            cv.put(NonLawsuitFields.end_time.toString(), bean.getEndTime());
            cv.put(NonLawsuitFields.service_content.toString(), bean.getServiceContent());
            cv.put(NonLawsuitFields.info_path_json.toString(), bean.getInfoPathJson());
            cv.put(NonLawsuitFields.create_date.toString(), createDate);
            cv.put(NonLawsuitFields.update_date.toString(), updateDate);
            return (int) writableDB.insert(TABLE_NAME, null, cv);
        } catch (Exception e) {
            Log.e(exceptionTag, e.getMessage(), e);
        }
        return rs;
    }

    @Override
    public int delete(Map<String, Object> params) {
        return deleteByTableName(params, TABLE_NAME);
    }

    @Override
    public int update(Map<String, Object> params) {
        int result = -1;
        // Without the nonlawsuit key there is no row to match, so -1 is returned and params is
        // left unchanged.
        if (!params.containsKey(NonLawsuitFields.nonlawsuit_key.toString())) {
            return result;
        }

        String whereClause = NonLawsuitFields.nonlawsuit_key.toString() + "=?";
        // Concatenation gives the key's text form, e.g. a key of 7 is passed as the argument "7".
        String[] whereArgs = {params.get(NonLawsuitFields.nonlawsuit_key.toString()) + ""};
        // Removed from the caller's map so the key is only the WHERE argument and not a value to
        // set; the caller's map is changed by this call.
        params.remove(NonLawsuitFields.nonlawsuit_key.toString());
        // update_date is added only when the caller left it out, so an explicit date is kept.
        if (!params.containsKey(CommonFields.update_date.toString())) {
            params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
        }

        ContentValues cv = changeMapToContentValues(params);
        return writableDB.update(TABLE_NAME, cv, whereClause, whereArgs);
    }

    @Override
    public int count(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween) {
        return countByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween);
    }

    @Override
    public List<NonLawsuitDO> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
        // Goes through findAllCursor, so a subclass overriding it changes which rows this method
        // maps.
        Cursor cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
        // Returns null, not an empty list, when findAllCursor gives null.
        if (cur == null) {
            return null;
        }

        List<NonLawsuitDO> results = new ArrayList<NonLawsuitDO>();
        while (cur.moveToNext()) {
            NonLawsuitDO item = new NonLawsuitDO();
            item.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
            item.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
            item.setCaseKey(cur.getString(cur.getColumnIndex(NonLawsuitFields.case_key.toString())));
            item.setNonLawsuitKey(cur.getString(cur.getColumnIndex(NonLawsuitFields.nonlawsuit_key.toString())));
            item.setSignTime(cur.getString(cur.getColumnIndex(NonLawsuitFields.sign_time.toString())));
            // type is the only column read as an int.
            item.setType(cur.getInt(cur.getColumnIndex(NonLawsuitFields.type.toString())));
            item.setBeginTime(cur.getString(cur.getColumnIndex(NonLawsuitFields.begin_time.toString())));
            item.setEndTime(cur.getString(cur.getColumnIndex(NonLawsuitFields.end_time.toString())));
            item.setInfoPathJson(cur.getString(cur.getColumnIndex(NonLawsuitFields.info_path_json.toString())));
            item.setCreateDate(cur.getString(cur.getColumnIndex(NonLawsuitFields.create_date.toString())));
            item.setUpdateDate(cur.getString(cur.getColumnIndex(NonLawsuitFields.update_date.toString())));
            item.setServiceContent(cur.getString(cur.getColumnIndex(NonLawsuitFields.service_content.toString())));
            results.add(item);
        }
        // Closed after every row is copied, so the list no longer depends on the cursor.
        cur.close();
        return results;
    }

    @Override
    public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
        // The cursor is returned open and must be closed by the caller.
        return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
    }
}
