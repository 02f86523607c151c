/*
 * Maps LawyerDO beans to rows of the fls_lawyer table and back, handing filtering, counting and
 * deletion to the inherited BaseDAO helpers with this table name. add requires a key supplied by
 * the caller and fills missing dates with the current date string. update and updateByPhone pick
 * rows by lawyer key or by phone, treat the other map entries as columns to set, and add
 * update_date when it is absent. findAll copies each cursor row into a LawyerDO and closes the
 * cursor, while findAllCursor returns the cursor still open.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.LawyerFields;
import com.quadano.model.db.LawyerDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerDAO extends BaseDAO<LawyerDO> {
    private final String TABLE_NAME = "fls_lawyer";

    public LawyerDAO(Context mContext) {
        super(mContext);
    }

    @Override
    public int add(LawyerDO bean) {
        // Returned only when an exception is caught; on success the insert result is returned
        // instead.
        int rs = -1;
        try {
            ContentValues cv = new ContentValues();
            String currDateStr = DateUtil.getCurrDateStr();
            String updateDate = bean.getUpdateDate();
            // A null or blank date on the bean is replaced by the same current timestamp, so a new
            // row with neither date set gets equal create and update dates.
            updateDate = StringUtil.isNullOrBlank(updateDate) ? currDateStr : updateDate;
            String createDate = bean.getCreateDate();
            createDate = StringUtil.isNullOrBlank(createDate) ? currDateStr : bean.getCreateDate();

            // No key is generated here: a blank key throws, the catch below logs it, and add
            // returns -1 without writing a row.
            if (StringUtil.isNullOrBlank(bean.getLawyerKey())) {
                throw new IllegalArgumentException("lawyerKey不能为空");
            } else {
                cv.put(LawyerFields.lawyer_key.toString(), bean.getLawyerKey());
            }
            // Login name, password, sex, province, city and license are stored as given, so nulls
            // stay NULL, while the text fields wrapped below store an empty string in place of
            // null.
            cv.put(LawyerFields.login_name.toString(), bean.getLoginName());
            cv.put(LawyerFields.real_name.toString(), (bean.getRealName() == null ? "" : bean.getRealName()));
            cv.put(LawyerFields.password.toString(), bean.getPassword());
            cv.put(LawyerFields.sex.toString(), bean.getSex());
            cv.put(LawyerFields.phone.toString(), (bean.getPhone() == null ? "" : bean.getPhone()));
            cv.put(LawyerFields.email.toString(), (bean.getEmail() == null ? "" : bean.getEmail()));
            cv.put(LawyerFields.province_id.toString(), bean.getProvinceId());
            cv.put(LawyerFields.city_id.toString(), bean.getCityId());
            cv.put(LawyerFields.license.toString(), bean.getLicense());
            cv.put(LawyerFields.law_firm.toString(), (bean.getLawFirm() == null ? "" : bean.getLawFirm()));
            cv.put(LawyerFields.address.toString(), (bean.getAddress() == null ? "" : bean.getAddress()));
            cv.put(LawyerFields.create_date.toString(), createDate);
            cv.put(LawyerFields.update_date.toString(), updateDate);
            // Any exception from building the values or inserting is caught below, so callers only
            // ever see -1, not the exception.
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
        // The lawyer key selects the row, so without it nothing is updated and -1 is returned
        // before params is touched.
        if (!params.containsKey(LawyerFields.lawyer_key.toString())) {
            return result;
        }
        String whereClause = LawyerFields.lawyer_key.toString() + "=?";
        // Appending "" turns the key into its text form, e.g. 42 becomes "42" and null becomes
        // "null".
        String[] whereArgs = {params.get(LawyerFields.lawyer_key.toString()) + ""};
        // The key is removed from the caller's own map so it is not also written as a column, e.g.
        // {lawyer_key: k1, phone: 123} is left as {phone: 123, update_date: now}.
        params.remove(LawyerFields.lawyer_key.toString());

        // An update_date given by the caller is kept; otherwise the current date string is added.
        if (!params.containsKey(CommonFields.update_date.toString())) {
            params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
        }
        ContentValues cv = changeMapToContentValues(params);
        return writableDB.update(TABLE_NAME, cv, whereClause, whereArgs);
    }

    /**
     * 根据手机号码更新律师信息
     *
     * @param phone       手机号码
     * @param whereParams 需要更新的字段
     * @return 受影响的行数
     */
    public int updateByPhone(String phone, Map<String, Object> whereParams) {
        int result = -1;
        // The row is matched on the phone argument; without it -1 is returned.
        if (phone == null) {
            return result;
        }

        String whereClause = LawyerFields.phone.toString() + "=?";
        String[] whereArgs = {phone};
        // Every entry of whereParams is a column to set, including a new phone.

        if (!whereParams.containsKey(CommonFields.update_date.toString())) {
            // The caller's map gains update_date here, so passing the same map again keeps the
            // first timestamp.
            whereParams.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
        }
        ContentValues cv = changeMapToContentValues(whereParams);
        // Every row whose phone equals the argument is changed, and the returned count covers all
        // of them.
        return writableDB.update(TABLE_NAME, cv, whereClause, whereArgs);
    }

    @Override
    public int count(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween) {
        return countByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween);
    }

    @Override
    public List<LawyerDO> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
        // Queries the table directly rather than through findAllCursor, so overriding
        // findAllCursor does not change what this method reads.
        Cursor cur = findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
        // A null cursor yields null rather than an empty list, so callers must check for null.
        if (cur == null) {
            return null;
        }

        List<LawyerDO> results = new ArrayList<LawyerDO>();
        while (cur.moveToNext()) {
            LawyerDO item = new LawyerDO();
            // Columns are looked up by name, so the mapping does not depend on the cursor's column
            // order.
            item.setLawyerKey(cur.getString(cur.getColumnIndex(LawyerFields.lawyer_key.toString())));
            item.setLoginName(cur.getString(cur.getColumnIndex(LawyerFields.login_name.toString())));
            item.setRealName(cur.getString(cur.getColumnIndex(LawyerFields.real_name.toString())));
            item.setPassword(cur.getString(cur.getColumnIndex(LawyerFields.password.toString())));
            // sex, province_id and city_id are read as ints; every other column as a string.
            item.setSex(cur.getInt(cur.getColumnIndex(LawyerFields.sex.toString())));
            item.setPhone(cur.getString(cur.getColumnIndex(LawyerFields.phone.toString())));
            item.setEmail(cur.getString(cur.getColumnIndex(LawyerFields.email.toString())));
            item.setProvinceId(cur.getInt(cur.getColumnIndex(LawyerFields.province_id.toString())));
            item.setCityId(cur.getInt(cur.getColumnIndex(LawyerFields.city_id.toString())));
            item.setLicense(cur.getString(cur.getColumnIndex(LawyerFields.license.toString())));
            item.setLawFirm(cur.getString(cur.getColumnIndex(LawyerFields.law_firm.toString())));
            item.setAddress(cur.getString(cur.getColumnIndex(LawyerFields.address.toString())));
            item.setCreateDate(cur.getString(cur.getColumnIndex(LawyerFields.create_date.toString())));
            item.setUpdateDate(cur.getString(cur.getColumnIndex(LawyerFields.update_date.toString())));
            results.add(item);
        }
        // Closed once all rows are copied, so the returned list no longer depends on the cursor.
        cur.close();
        return results;
    }

    @Override
    public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
        // The cursor is returned open; the caller must close it.
        return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
    }
}
