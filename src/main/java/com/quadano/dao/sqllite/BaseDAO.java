/*
 * Abstract SQLite data-access base for one entity type T: subclasses implement add, delete,
 * update, count, findAll and findAllCursor, and this class fills in the overload chains that pass
 * null for omitted arguments, wraps the abstract writes in batch transactions, and offers
 * table-name helpers that build the SQL. Every query helper goes through buildSqlParam, which
 * turns equality, LIKE and range maps into an AND-joined fragment plus a positional argument
 * array. countByTableName and findAllCursorByTableName append that fragment after WHERE 1=1, so
 * each condition can start with AND. Both database handles are opened once in the constructor from
 * SQLiteDB.getInstance and kept for the DAO's lifetime.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quadano.constants.fields.CaseFields;
import com.quadano.model.more.Page;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.util.List;
import java.util.Map;

public abstract class BaseDAO<T> {

    /**
     * Used only in the constructor to open the two handles below.
     */
    private SQLiteOpenHelper sqlite;
    /**
     * Log tag the batch methods use when a loop body throws.
     */
    protected String exceptionTag = "com.quadano.dbexception";
    /**
     * Used for batch transactions, executeSQL, rawQuery and deleteByTableName; subclass writes
     * inside a batch must use this same handle to join its transaction.
     */
    protected SQLiteDatabase writableDB;
    /**
     * Used by countByTableName and findAllCursorByTableName.
     */
    protected SQLiteDatabase readableDB;

    public BaseDAO(Context context) {
        sqlite = SQLiteDB.getInstance(context);
        // getWritableDatabase may run the helper's create or upgrade step, so building the first
        // DAO can touch the database file.
        writableDB = sqlite.getWritableDatabase();
        readableDB = sqlite.getReadableDatabase();
    }

    /**
     * 添加一条数据
     * 
     * @param bean
     * @return
     */
    public abstract int add(T bean);

    /**
     * 批量添加数据
     * 
     * @param beans
     * @return
     */
    public boolean batchadd(List<T> beans) {
        // A null or empty list returns false without opening a transaction. All adds share one
        // transaction: if any add throws, setTransactionSuccessful is skipped, endTransaction
        // rolls back every row of this batch, and false is returned. The int returned by add is
        // not checked, so only an exception marks the batch as failed.
        if (beans != null && beans.size() > 0) {
            writableDB.beginTransaction();
            try {
                for (T bean : beans) {
                    add(bean);
                }
                // Marked successful before return; the finally block still runs endTransaction,
                // which then commits.
                writableDB.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                // Logs the message with the exception's cause, then falls through to return false.
                Log.e(exceptionTag, e.getMessage(), e.getCause());
            } finally {
                writableDB.endTransaction();
            }
        }
        return false;
    }

    /**
     * 根据条件批量删除
     * 
     * @param params
     * @return
     */
    public boolean batchDelete(List<Map<String, Object>> params) {
        // Same transaction rules as batchadd: one throwing delete rolls back the whole list, and a
        // null or empty list returns false.
        if (params != null && params.size() > 0) {
            writableDB.beginTransaction();
            try {
                for (Map<String, Object> beanMap : params) {
                    delete(beanMap);
                }
                writableDB.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                Log.e(exceptionTag, e.getMessage(), e.getCause());
            } finally {
                writableDB.endTransaction();
            }
        }
        return false;
    }

    /**
     * 根据条件批量更新
     * 
     * @param params
     * @return
     */
    public boolean batchUpdate(List<Map<String, Object>> params) {
        // Same transaction rules as batchadd, applied to update for each map.
        if (params != null && params.size() > 0) {
            writableDB.beginTransaction();
            try {
                for (Map<String, Object> beanMap : params) {
                    update(beanMap);
                }
                writableDB.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                Log.e(exceptionTag, e.getMessage(), e.getCause());
            } finally {
                writableDB.endTransaction();
            }
        }
        return false;
    }

    /**
     * 根据条件删除
     * 
     * @param params
     * @return
     */
    public abstract int delete(Map<String, Object> params);

    /**
     * 更新数据
     * 
     * @param params
     * @return
     */
    public abstract int update(Map<String, Object> params);

    /**
     * 通过条件查询数据总条数
     * 
     * @return
     */
    public int count() {
        // Each count overload passes null for the omitted maps, ending at the abstract three-map
        // count.
        return count(null, null);
    }

    /**
     * 通过条件查询数据总条数
     * 
     * @param paramsEquals
     * @return
     */
    public int count(Map<String, Object> paramsEquals) {
        return count(paramsEquals, null);
    }

    /**
     * 通过条件查询数据总条数
     * 
     * @param paramsEquals
     * @param paramsLike
     * @return
     */
    public int count(Map<String, Object> paramsEquals, Map<String, Object> paramsLike) {
        return count(paramsEquals, paramsLike, null);
    }

    /**
     * 通过条件查询数据总条数
     * 
     * @param paramsEquals
     * @param paramsLike
     * @param paramsBetween
     * @return
     */
    public abstract int count(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
            Map<String, List<String>> paramsBetween);

    /**
     * 获取所有数据
     * 
     * @return
     */
    public List<T> findAll() {
        // The findAll overloads chain the same way, filling null for paramsLike, paramsBetween,
        // order and page in turn.
        return findAll(null);
    }

    /**
     * 根据条件查询所有数据
     * 
     * @param paramsEquals
     * @return
     */
    public List<T> findAll(Map<String, Object> paramsEquals) {
        return findAll(paramsEquals, null);
    }

    /**
     * 根据条件查询所有数据(分页查询)
     * 
     * @param paramsEquals
     * @param page
     * @return
     */
    public List<T> findAll(Map<String, Object> paramsEquals, Page page) {
        return findAll(paramsEquals, null, page);
    }

    /**
     * 根据条件模糊查询所有数据(分页查询)
     * 
     * @param paramsEquals
     * @param page
     * @return
     */
    public List<T> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Page page) {
        return findAll(paramsEquals, paramsLike, null, page);
    }

    /**
     * 根据条件查询所有数据(分页查询)
     * 
     * @param paramsEquals
     * @param page
     * @return
     */
    public List<T> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
            Map<String, List<String>> paramsBetween, Page page) {
        return findAll(paramsEquals, paramsLike, paramsBetween, null, page);
    }

    /**
     * 根据条件查询所有数据(分页查询)
     * 
     * @param paramsEquals
     * @param page
     * @param order
     * @return
     */
    public abstract List<T> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
            Map<String, List<String>> paramsBetween, List<QueryOrder> order, Page page);

    /**
     * 获取全部的游标
     * 
     * @return
     */
    public Cursor findAllCursor() {
        // The cursor overloads chain like findAll; the two-map-plus-page form passes null for
        // paramsLike.
        return findAllCursor(null);
    }

    /**
     * 获取全部的游标
     * 
     * @param paramsEquals
     * @return
     */
    public Cursor findAllCursor(Map<String, Object> paramsEquals) {
        return findAllCursor(paramsEquals, null);
    }

    /**
     * 获取所有游标(分页)
     * 
     * @param paramsEquals
     * @param page
     * @return
     */
    public Cursor findAllCursor(Map<String, Object> paramsEquals, Page page) {
        return findAllCursor(paramsEquals, null, null, page);
    }

    /**
     * 根据条件模糊查询所有游标(分页)
     * 
     * @param paramsEquals
     * @param page
     * @return
     */
    public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Page page) {
        return findAllCursor(paramsEquals, paramsLike, null, page);
    }

    /**
     * 获取所有游标(分页)
     * 
     * @param paramsEquals
     * @param paramsLike
     * @param page
     * @return
     */
    public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
            Map<String, List<String>> paramsBetween, Page page) {
        return findAllCursor(paramsEquals, paramsLike, paramsBetween, null, page);
    }

    /**
     * 获取所有游标(分页)
     * 
     * @param paramsEquals
     * @param paramsLike
     * @param paramsBetween
     * @param order
     * @param page
     * @return
     */
    public abstract Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
            Map<String, List<String>> paramsBetween, List<QueryOrder> order, Page page);

    /**
     * 查询一条数据
     * 
     * @param paramsEquals
     * @return
     */
    public T findOne(Map<String, Object> paramsEquals) {
        // A default-constructed Page is passed, so the subclass receives a non-null page; through
        // findAllCursorByTableName that adds a LIMIT built from getBeginRow and getPageSize.
        // Returns the first row, or null when the list is null or empty.
        List<T> list = findAll(paramsEquals, null, new Page());
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 根据条件模糊查询一条数据
     * 
     * @param paramsEquals
     * @param paramsLike
     * @return
     */
    public T findOne(Map<String, Object> paramsEquals, Map<String, Object> paramsLike) {
        // Same as the one-map findOne, with substring matching from paramsLike added.
        List<T> list = findAll(paramsEquals, paramsLike, new Page());
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 查询所有数据
     * 
     * @return
     */
    public List<T> fetchAll() {
        // The three nulls select findAll(paramsEquals, paramsLike, page): no filter and no page.
        return findAll(null, null, null);
    }

    /**
     * 查询所有数据
     * 
     * @return
     */
    public Cursor fetchAllCursor() {
        // Cursor form of fetchAll with no filter and no page; the caller must close the cursor.
        return findAllCursor(null, null, null);
    }

    /**
     * 执行sql语句
     * 
     * @param sql
     */
    public void executeSQL(String sql) {
        // Runs on the writable handle and returns nothing, so it suits statements without a result
        // set.
        writableDB.execSQL(sql);
    }

    /**
     * 执行sql语句
     * 
     * @param sql
     * @param bindArgs
     */
    public void executeSQL(String sql, Object[] bindArgs) {
        writableDB.execSQL(sql, bindArgs);
    }

    /**
     * Queries through the writable handle; the caller owns the returned cursor and must close it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return writableDB.rawQuery(sql, selectionArgs);
    }

    /**
     * 关闭数据库(空实现)
     */
    public void closeDB() {
    }

    /**
     * 将map中的String,Object置换为String,String并存入ContentValues泛型
     * 
     * @param params
     * @return
     */
    protected ContentValues changeMapToContentValues(Map<String, Object> params) {
        // Each value is turned into text by string concatenation, so 5 becomes "5" and null
        // becomes the text "null". A null or empty map returns null instead of empty
        // ContentValues, so callers must check.
        if (params != null && params.size() > 0) {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                values.put(entry.getKey(), "" + entry.getValue());
            }
            return values;
        }
        return null;
    }

    /**
     * 按条件统计指定表的数据条数
     */
    protected int countByTableName(String tableName, Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
            Map<String, List<String>> paramsBetween) {
        // The lower-case where 1=1 lets the fragment from buildSqlParam, whose conditions each
        // start with AND, be appended unchanged, even when it is empty.
        String sql = "SELECT COUNT(*) FROM " + tableName + " where 1=1 ";
        int result = 0;
        Param sqlParam = buildSqlParam(paramsEquals, paramsLike, paramsBetween);
        String whereClause = sqlParam.getSql();
        // Bound arguments come from the same Param, so they line up with the placeholders in
        // whereClause.
        Cursor cur = readableDB.rawQuery(sql + whereClause, sqlParam.getArgs());
        // Gives 0 when the cursor is null or has no row; the cursor is closed here in both cases.
        if (cur != null) {
            if (cur.moveToFirst()) {
                result = cur.getInt(0);
            }
            cur.close();
        }
        return result;
    }

    /**
     * 按条件、排序和分页查询指定表的游标
     */
    protected Cursor findAllCursorByTableName(String tableName, Map<String, Object> paramsEquals,
            Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys,
            Page page) {
        StringBuilder sql = new StringBuilder();
        // WHERE 1=1 has the same role as in countByTableName.
        sql.append("SELECT * FROM " + tableName + " WHERE 1=1 ");
        Param sqlParam = buildSqlParam(paramsEquals, paramsLike, paramsBetween);
        sql.append(sqlParam.getSql());
        String[] whereArgs = sqlParam.getArgs();
        // Order fields are written into the SQL text, not bound, so each must be a column name.
        // For example, two orders give "ORDER BY a DESC , b ASC".
        if (orderBys != null && orderBys.size() > 0) {
            sql.append(" ORDER BY ");
            int i = 0;
            for (QueryOrder order : orderBys) {
                if (i != 0) {
                    sql.append(" , ");
                }
                sql.append(order.getOrderField() + " " + order.getOrderType().toString());
                i++;
            }
        }
        if (page != null) {
            // SQLite reads "LIMIT offset , count": beginRow 20 with pageSize 10 gives "LIMIT 20 ,
            // 10", which returns rows 21 to 30.
            sql.append(" LIMIT " + page.getBeginRow() + " , " + page.getPageSize());
        }
        // The caller owns the open cursor and must close it.
        Cursor cur = readableDB.rawQuery(sql.toString(), whereArgs);
        return cur;
    }

    /**
     * 通用的条件生成器结果
     * 
     * @param paramsEquals
     * @param paramsLike
     * @param paramsBetween
     * @return
     */
    public Param buildSqlParam(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
            Map<String, List<String>> paramsBetween) {
        // Works in two passes: first it counts how many arguments the conditions will bind, then
        // it appends the conditions in the fixed order equals, LIKE, range, filling whereArgs at
        // the same time. The array size must equal the number of ? placeholders; a count that is
        // too small throws ArrayIndexOutOfBoundsException during the fill.
        StringBuffer sql = new StringBuffer();
        int size = 0;
        if (!isNullOrEmptyMap(paramsEquals)) {
            size += paramsEquals.size();
        }
        // Each range list must hold at least two entries, start then end, because the fill pass
        // reads indexes 0 and 1; a null or blank entry marks that side as open. Counting the
        // non-blank items gives 2 for a closed range, 1 for a half-open range and 0 for none.
        if (paramsBetween != null && paramsBetween.size() > 0) {
            int nonBlankCount = 0;
            for (Map.Entry<String, List<String>> entry : paramsBetween.entrySet()) {
                List<String> list = entry.getValue();
                for (String item : list) {
                    if (!StringUtil.isNullOrBlank(item)) {
                        nonBlankCount++;
                    }
                }
            }
            size += nonBlankCount;
        }
        if (!isNullOrEmptyMap(paramsLike)) {
            size += paramsLike.size();
            // 这里将大小额外加二，主要补偿案号与关联人映射到下面（别名映射）的情况。
            if (paramsLike.containsKey(CaseFields.caseTitleAndClientName.toString())) {
                // Worked example: paramsLike holding caseTitleAndClientName and title gives 2 + 2
                // = 4 slots, which is the 3 arguments of the expansion plus 1 for title.
                size += 2;
            }
        }
        // With no conditions the array is empty and the fragment is "".
        String[] whereArgs = new String[size];
        int i = 0;
        if (!isNullOrEmptyMap(paramsEquals)) {
            for (Map.Entry<String, Object> entry : paramsEquals.entrySet()) {
                // Keys go into the SQL text as column names; values are bound as text, so 5
                // becomes "5" and null becomes "null".
                sql.append(" AND " + entry.getKey() + " = ?");
                whereArgs[i] = entry.getValue() + "";
                ++i;
            }
        }
        if (!isNullOrEmptyMap(paramsLike)) {
            for (Map.Entry<String, Object> entry : paramsLike.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue() + "";
                // 匹配案号与关联人
                if (key.equalsIgnoreCase(CaseFields.caseTitleAndClientName.toString())) {
                    sql.append(" AND (title LIKE ?");
                    whereArgs[i] = "%" + value + "%";
                    ++i;
                    sql.append(" OR main_client_name LIKE ?");
                    whereArgs[i] = "%" + value + "%";
                    ++i;
                    sql.append(" OR case_note LIKE ? )");
                    whereArgs[i] = "%" + value + "%";
                    ++i;
                } else {
                    // Wrapping the value in % gives a substring match; a % or _ inside the value
                    // also acts as a wildcard.
                    sql.append(" AND " + key + " LIKE ?");
                    whereArgs[i] = "%" + value + "%";
                    ++i;
                }
            }
        }

        if (paramsBetween != null && paramsBetween.size() > 0) {
            for (Map.Entry<String, List<String>> entry : paramsBetween.entrySet()) {
                String key = entry.getKey();
                List<String> betweens = entry.getValue();
                String start = betweens.get(0);
                String end = betweens.get(1);
                // Both ends blank adds nothing and binds nothing; only a start gives ">="; only an
                // end gives "<=". For example, ["10", ""] appends " AND k >= ?" bound to "10".
                if (StringUtil.isNullOrBlank(start) || StringUtil.isNullOrBlank(end)) {
                    if (!StringUtil.isNullOrBlank(start)) {
                        sql.append(" AND " + key + " >= ?");
                        whereArgs[i] = start;
                        ++i;
                    } else if (!StringUtil.isNullOrBlank(end)) {
                        sql.append(" AND " + key + " <= ?");
                        whereArgs[i] = end;
                        ++i;
                    }
                    continue;
                }
                // BETWEEN includes both ends, so ["10", "20"] matches 10 and 20 as well as the
                // values between them.
                sql.append(" AND " + key + " BETWEEN ? AND ?");
                whereArgs[i] = start;
                ++i;
                whereArgs[i] = end;
                ++i;
            }
        }
        // Param is an inner, non-static class, so it is built from this DAO instance.
        Param param = new Param(sql.toString(), whereArgs);
        return param;
    }

    /**
     * 按照条件删除数据
     * 
     * @param params
     * @param tableName
     * @return
     */
    protected int deleteByTableName(Map<String, Object> params, String tableName) {
        StringBuilder whereClause = new StringBuilder();
        String[] whereArgs = null;
        // With null or empty params the where clause stays empty and whereArgs null;
        // SQLiteDatabase.delete then applies no condition and removes every row of the table.
        if (!isNullOrEmptyMap(params)) {
            int size = params.size();
            whereArgs = new String[size];
            int i = 0;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (i != 0) {
                    whereClause.append(" AND ");
                }
                whereClause.append(entry.getKey() + " = ?");
                whereArgs[i] = entry.getValue() + "";
                i++;
            }
        }
        // Returns the number of rows deleted.
        int rows = writableDB.delete(tableName, whereClause.toString(), whereArgs);
        return rows;
    }

    /**
     * Each constant's name is appended directly after the field in the ORDER BY clause.
     */
    public enum OrderType {
        DESC, ASC
    }

    /**
     * UUID指定的公共方法
     * 
     * @return
     */
    protected String genKey() {
        // Key generation is left to GUIDUtil.genRandomGUID.
        return GUIDUtil.genRandomGUID();
    }

    /**
     * Typed for Map<String, Object> only, so range maps are checked inline instead.
     */
    private boolean isNullOrEmptyMap(Map<String, Object> map) {
        if (map == null || map.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * One ORDER BY term: a column name and a direction, used in the order the list gives them.
     */
    public static class QueryOrder {
        private String orderField;// 排序字段
        private OrderType orderType;// 排序类别

        public QueryOrder(String orderField, OrderType type) {
            super();
            this.orderField = orderField;
            this.orderType = type;
        }

        public String getOrderField() {
            return orderField;
        }

        public void setOrderField(String orderField) {
            this.orderField = orderField;
        }

        public OrderType getOrderType() {
            return orderType;
        }

        public void setOrderType(OrderType orderType) {
            this.orderType = orderType;
        }

    }

    /**
     * Holds a where fragment whose conditions each start with " AND ", plus its bound arguments in
     * placeholder order. The constructor is package-private, so buildSqlParam is the usual way to
     * get one.
     */
    public class Param {// sql条件的参数

        /** The sql string. */
        private String sql;

        /** The String[] of args. */
        private String[] args;

        Param(String sql, String[] args) {
            this.sql = sql;
            this.args = args;
        }

        public String getSql() {
            return sql;
        }

        public void setSql(String sql) {
            this.sql = sql;
        }

        public String[] getArgs() {
            return args;
        }

        public void setArgs(String[] args) {
            this.args = args;
        }
    }

}
