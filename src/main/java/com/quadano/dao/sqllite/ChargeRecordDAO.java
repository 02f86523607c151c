/*
 * Maps ChargeRecordDO beans to rows of fls_charge_record. add fills in a blank charge record key
 * and inserts, update matches on charge_record_key, and findAll copies the rows of findAllCursor
 * into beans. delete, count and the cursor query pass the table name to the BaseDAO helpers.
 * Unlike the other DAOs here, add writes no create or update date and update adds none.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.more.Page;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargeRecordDAO extends BaseDAO<ChargeRecordDO> {

    /**
     * The only table every method here uses, so the columns add writes must match those findAll
     * reads.
     */
    private final String TABLE_NAME = "fls_charge_record";

    public ChargeRecordDAO(Context context) {
        super(context);
    }

    /**
     * Returns the insert result cast to int, or -1 after an exception is caught and logged. A
     * blank charge record key is replaced on the bean itself before the insert, so the caller sees
     * the generated key.
     */
    public int add(ChargeRecordDO bean) {

        int result = -1;
        try {
            ContentValues values = new ContentValues();

            // 生成主键
            if (StringUtil.isNullOrBlank(bean.getChargeRecordKey())) {
                bean.setChargeRecordKey(genKey());
            }

            values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
            values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
            values.put(ChargeRecordFields.case_key.toString(), bean.getCaseKey());
            values.put(ChargeRecordFields.charge_record_key.toString(), bean.getChargeRecordKey());
            // receive_time is stored as the bean's string, unchanged. charge_num, charge_type and
            // type come from the bean getters, and findAll reads them back with getInt.
            values.put(ChargeRecordFields.receive_time.toString(), bean.getReceiveTime());
            values.put(ChargeRecordFields.charge_num.toString(), bean.getChargeNum());
            values.put(ChargeRecordFields.charge_type.toString(), bean.getChargeType());
            values.put(ChargeRecordFields.type.toString(), bean.getType());
            values.put(ChargeRecordFields.note.toString(), bean.getNote());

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
        // Changes the caller's map: the key entry is removed so that only the remaining entries
        // become column values. Nothing is added, so the write touches exactly the columns the
        // caller named. Exceptions from the write are not caught here.
        int result = -1;

        if (!params.containsKey(ChargeRecordFields.charge_record_key.toString())) {
            return result;
        }

        String where = ChargeRecordFields.charge_record_key.toString() + "=?";
        // The key is built by concatenation, so a key that is present but mapped to null matches
        // the text "null".
        String[] whereValue = { "" + params.get(ChargeRecordFields.charge_record_key.toString()) };
        params.remove(ChargeRecordFields.charge_record_key.toString());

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

    public List<ChargeRecordDO> findAll(Map<String, Object> equals, Map<String, Object> like,
                                  Map<String, List<String>> msgTypeBetween, List<QueryOrder> orderByMap, Page page) {

        Cursor cur = findAllCursor(equals, like, msgTypeBetween, orderByMap, page);
        // A null cursor gives null. A cursor with no rows gives an empty list.
        if (cur == null)
            return null;

        List<ChargeRecordDO> list = new ArrayList<>();
        while (cur.moveToNext()) {
            ChargeRecordDO bean = new ChargeRecordDO();
            bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
            bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
            bean.setCaseKey(cur.getString(cur.getColumnIndex(ChargeRecordFields.case_key.toString())));
            bean.setChargeRecordKey(cur.getString(cur.getColumnIndex(ChargeRecordFields.charge_record_key.toString())));
            bean.setReceiveTime(cur.getString(cur.getColumnIndex(ChargeRecordFields.receive_time.toString())));
            // These three columns are read as integers, matching the numeric values add stores
            // from the bean.
            bean.setChargeNum(cur.getInt(cur.getColumnIndex(ChargeRecordFields.charge_num.toString())));
            bean.setChargeType(cur.getInt(cur.getColumnIndex(ChargeRecordFields.charge_type.toString())));
            bean.setType(cur.getInt(cur.getColumnIndex(ChargeRecordFields.type.toString())));
            bean.setNote(cur.getString(cur.getColumnIndex(ChargeRecordFields.note.toString())));

            list.add(bean);
        }
        // The cursor is closed after the last row, and the beans keep the copied values.
        cur.close();

        return list;
    }

    /**
     * Hands back an open cursor that the caller owns and must close. findAll closes the cursor it
     * gets from here.
     */
    public Cursor findAllCursor(Map<String, Object> equals, Map<String, Object> like,
                                Map<String, List<String>> msgTypeBetween, List<QueryOrder> orderByMap, Page page) {

        return findAllCursorByTableName(TABLE_NAME, equals, like, msgTypeBetween, orderByMap, page);
    }

}
