/*
 * Maps DetectDO beans to rows of fls_detect using the writableDB handle and helpers inherited from
 * BaseDAO. add fills in a blank detect key and blank create and update dates before inserting.
 * update targets one row by detect_key and stamps an update date only when the caller omitted one.
 * findAll turns the rows of findAllCursor into beans and closes the cursor, while delete and count
 * delegate to the base methods with the table name.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.DetectFields;
import com.quadano.model.db.DetectDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetectDAO extends BaseDAO<DetectDO> {

    /**
     * Every method here uses this table, so add's columns must line up with the columns findAll
     * reads back.
     */
    private final String TABLE_NAME = "fls_detect";

    public DetectDAO(Context context) {
        super(context);
    }

    /**
     * Returns the insert result cast to int, or -1 once an exception has been caught and logged.
     * When the detect key is blank, the generated key is set on the caller's bean before the
     * insert.
     */
    public int add(DetectDO bean) {

        int result = -1;
        try {
            ContentValues values = new ContentValues();

            // Both dates default to one clock read, so a bean that sets neither gets matching
            // create and update dates. A bean that sets only updateDate keeps it, and its create
            // date becomes the current time.
            String currDate = DateUtil.getCurrDateStr();
            String createDate = currDate;
            String updateDate = currDate;
            if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
                createDate = bean.getCreateDate();
            }
            if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
                updateDate = bean.getUpdateDate();
            }

            // 生成主键
            if (StringUtil.isNullOrBlank(bean.getDetectKey())) {
                bean.setDetectKey(genKey());
            }

            values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
            values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
            // case_key is written under the CaseFields name but read in findAll under the
            // DetectFields name, so the two names must refer to the same column.
            values.put(CaseFields.case_key.toString(), bean.getCaseKey());
            values.put(DetectFields.detect_key.toString(), bean.getDetectKey());
            values.put(DetectFields.detain_begin_date.toString(), bean.getDetainBeginDate());
            values.put(DetectFields.arrest_end_date.toString(), bean.getArrestEndDate());
            values.put(DetectFields.detect_expire_date.toString(), bean.getDetectExpireDate());
            values.put(DetectFields.remark.toString(), bean.getRemark());
            values.put(DetectFields.info_json_path.toString(), bean.getInfoJsonPath());
            values.put(DetectFields.create_date.toString(), createDate);
            values.put(DetectFields.update_date.toString(), updateDate);

            long insertId = writableDB.insert(TABLE_NAME, null, values);
            result = (int) insertId;

        } catch (Exception e) {
            Log.e(exceptionTag, e.getMessage(), e);
        }
        return result;
    }

    /**
     * 按主键更新记录，缺少主键时返回 -1
     *
     * @param params
     * @return
     */
    public int update(Map<String, Object> params) {
        // Removes detect_key from the caller's map and may add update_date, so the map is changed
        // when the call returns. Exceptions from the write are not caught here, unlike in add.
        int result = -1;

        if (!params.containsKey(DetectFields.detect_key.toString())) {
            return result;
        }

        String where = DetectFields.detect_key.toString() + "=?";
        // The key is converted by concatenation, so a key that is present but mapped to null
        // matches the text "null".
        String[] whereValue = { "" + params.get(DetectFields.detect_key.toString()) };
        params.remove(DetectFields.detect_key.toString());

        // The current time is stamped only when the caller supplied no update date, so a supplied
        // value is written unchanged.
        if (!params.containsKey(CommonFields.update_date.toString())) {
            params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
        }

        ContentValues values = changeMapToContentValues(params);

        result = writableDB.update(TABLE_NAME, values, where, whereValue);

        return result;
    }

    public int delete(Map<String, Object> params) {
        return deleteByTableName(params, TABLE_NAME);
    }

    public int count(Map<String, Object> equals, Map<String, Object> like, Map<String, List<String>> msgTypeBetween) {
        return countByTableName(TABLE_NAME, equals, like, msgTypeBetween);
    }

    public List<DetectDO> findAll(Map<String, Object> equals, Map<String, Object> like,
            Map<String, List<String>> msgTypeBetween, List<QueryOrder> orderByMap, Page page) {

        Cursor cur = findAllCursor(equals, like, msgTypeBetween, orderByMap, page);
        // A null cursor gives null. A query with no matching rows gives an empty list.
        if (cur == null)
            return null;

        List<DetectDO> list = new ArrayList<>();
        while (cur.moveToNext()) {
            DetectDO bean = new DetectDO();
            bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
            bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
            bean.setCaseKey(cur.getString(cur.getColumnIndex(DetectFields.case_key.toString())));
            bean.setDetectKey(cur.getString(cur.getColumnIndex(DetectFields.detect_key.toString())));
            // The three date columns are copied as stored strings, with no parsing or validation
            // on the way in or out.
            bean.setDetainBeginDate(cur.getString(cur.getColumnIndex(DetectFields.detain_begin_date.toString())));
            bean.setArrestEndDate(cur.getString(cur.getColumnIndex(DetectFields.arrest_end_date.toString())));
            bean.setDetectExpireDate(cur.getString(cur.getColumnIndex(DetectFields.detect_expire_date.toString())));
            bean.setRemark(cur.getString(cur.getColumnIndex(DetectFields.remark.toString())));
            bean.setInfoJsonPath(cur.getString(cur.getColumnIndex(DetectFields.info_json_path.toString())));
            bean.setCreateDate(cur.getString(cur.getColumnIndex(DetectFields.create_date.toString())));
            bean.setUpdateDate(cur.getString(cur.getColumnIndex(DetectFields.update_date.toString())));

            list.add(bean);
        }
        // The cursor is closed only after every row has been copied into its bean.
        cur.close();

        return list;
    }

    /**
     * Returns an open cursor that the caller must close. findAll is one such caller and closes it
     * after reading.
     */
    public Cursor findAllCursor(Map<String, Object> equals, Map<String, Object> like,
            Map<String, List<String>> msgTypeBetween, List<QueryOrder> orderByMap, Page page) {

        return findAllCursorByTableName(TABLE_NAME, equals, like, msgTypeBetween, orderByMap, page);
    }

}
