/*
 * Creates the app's SQLite tables for cases, case details and sub-details, charges, clocks,
 * contacts, court dates, media paths, notes, sync state and tools, and copies one lawyer's rows
 * from the legacy fls_* tables into them. createTables makes every table and then calls
 * createToolTable, which also loads apptool.sql. migrateLegacyData writes into those tables, so
 * createTables must have run first. Each copy is an INSERT ... SELECT in its own try/catch that
 * keeps the legacy key as the new row id. The media step then reads JSON path columns and turns
 * each JSON key into an appmediadata row through insertMediaFromJson.
 */
package com.quadano.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quadano.BaseApplication;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.SqlFileExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;

public class CaseDatabaseMigration implements DatabaseMigration {

    /**
     * Runs sql, which must return the owning row's key in column 0 and a JSON object in column 1.
     * Each key of that object becomes one appmediadata row: a fresh UUID, lawyerId, the owner key
     * as data_id, and the JSON key as local_path. The map values are ignored, so an object with
     * two path keys for owner X yields two rows with data_id X.
     */
    private void insertMediaFromJson(SQLiteDatabase db, String lawyerId, String sql) {
        Cursor c = db.rawQuery(sql, new String[] {});
        // One timestamp is taken per call, so all media rows written by this call share the same
        // create_date.
        String now = DateUtil.getNowDateTime();
        while (c.moveToNext()) {
            String dataId = c.getString(0);
            String json = c.getString(1);
            // If the JSON cannot be parsed, m stays null and the row is skipped below instead of
            // stopping the loop.
            Map m = null;
            try {
                m = JsonUtil.fromJson(json, Map.class);
            } catch (JSONException e) {
                e.printStackTrace();
                m = null;
            }
            // A null map or an empty object adds nothing for that owner row.
            if (m == null || m.size() <= 0) {
                continue;
            }
            for (Object k : m.keySet()) {
                // Each insert gets a new UUID as id, so running the same query twice stores every
                // path twice.
                db.execSQL(" INSERT INTO appmediadata ( id, " + "lawyer_id, data_id, local_path, create_date) VALUES (?,?,?,?,?) ",
                        new String[] {
                                ApplicationUtil.genUUID(), lawyerId, dataId, (String) k, now
                        });
            }
        }
        c.close();
    }

    /**
     * Any exception from the query, the parse or the inserts is printed and swallowed, so the
     * caller can go on to the next legacy table.
     */
    private void insertMediaFromJsonQuietly(SQLiteDatabase db, String lawyerId, String sql) {
        try {
            insertMediaFromJson(db, lawyerId, sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createTables(SQLiteDatabase db) {
        // All CREATE statements share one try, and none uses IF NOT EXISTS. If a table already
        // exists, that statement throws, the remaining tables are not created, and createToolTable
        // is not reached.
        try {
            Log.d("duowen", ">>>D002");
            String sql = "CREATE TABLE appcase (id varchar(100) NOT NULL,"
                    + "lawyer_id varchar(100),reason varchar(255),remark varchar(1000),"
                    + "status int(2),title varchar(255),create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            sql = "CREATE TABLE appcasedetail (id varchar(100) NOT NULL,lawyer_id varchar(100),"
                    + "case_id varchar(100),detail_type int(2),remark varchar(1000),"
                    + "value1 varchar(255),value2 varchar(255),value3 varchar(255),"
                    + "value4 varchar(255),value5 varchar(255),create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            sql = "CREATE TABLE appcasedetailsub (id varchar(100) NOT NULL,lawyer_id varchar(100),"
                    + "data_id varchar(100),sub_type int(2),value1 varchar(255),value2 varchar(255),"
                    + "value3 varchar(255),value4 varchar(255),value5 varchar(255),create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            sql = "CREATE TABLE appcharge (id varchar(100) NOT NULL,lawyer_id varchar(100),data_id varchar(100),"
                    + "charge_date varchar(100),money int,remark varchar(255),create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            sql = "CREATE TABLE appclock (id varchar(100) NOT NULL,lawyer_id varchar(100),data_id varchar(100),"
                    + "alarm_date varchar(100),content varchar(255),title varchar(255),create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            sql = "CREATE TABLE appcontact (id varchar(255) NOT NULL,lawyer_id varchar(100),data_id varchar(100),"
                    + "if_main int(2),job varchar(255),name varchar(255),tel varchar(100),create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            sql = "CREATE TABLE appcourt (id varchar(100) NOT NULL," + "lawyer_id varchar(100),detail_id varchar(100),"
                    + "detail_type int(2),address varchar(255),execute_date varchar(100)," + "create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            // This table is filled only by insertMediaFromJson during migration. Its data_id holds
            // the key of the note, case, detail or court row that owns the file.
            sql = "CREATE TABLE appmediadata (id varchar(100) NOT NULL," + "lawyer_id varchar(100),data_id varchar(100),"
                    + "local_path varchar(255),create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            sql = "CREATE TABLE appnote (id varchar(100) NOT NULL,lawyer_id varchar(100),case_id varchar(255),"
                    + "execute_date varchar(100),remark varchar(1000),status int(2),create_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);

            sql = "CREATE TABLE appsynch (id varchar(100) NOT NULL," + "lawyer_id varchar(100),last_delete_date varchar(100),"
                    + "last_download_date varchar(100),last_update_date varchar(100),PRIMARY KEY (id))";
            db.execSQL(sql);
            Log.d("duowen", ">>>" + sql);
            // The tool table comes last and runs only when every earlier CREATE succeeded.
            createToolTable(db);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void migrateLegacyData(SQLiteDatabase db, String oldId) {
        try {
            // This timestamp is used only as the create_date of the migrated charge rows.
            String dateNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // the lawyer id is bound as text; a null id is stored as 'null'
            Object[] lawyerArgs = new Object[] { String.valueOf(oldId) };
            String sql = null;

            // The legacy remind_time_key becomes the clock id, and data_key becomes data_id, which
            // links the clock to the row it reminds about.
            sql = "insert into appclock(id,lawyer_id,create_date,alarm_date,title,content,data_id) "
                    + "select remind_time_key,?,create_date,remind_time,alarm_type,expand_note,data_key from fls_remind_time";

            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Contacts that have a data_key are linked through it. The NULL / NOT NULL split makes
            // each legacy client row go in exactly once.
            sql = "insert into appcontact (id,lawyer_id,create_date,name,tel,job,if_main,data_id) "
                    + "select client_key,?,create_date,client_name,client_phone,lawsuits_status,if_main,data_key from fls_case_client where data_key is not NULL";
            try {
                db.execSQL(sql, lawyerArgs);
                // Clients without a data_key fall back to case_key as their data_id. This runs
                // only if the first insert succeeded.
                sql = "insert into appcontact (id,lawyer_id,create_date,name,tel,job,if_main,data_id) "
                        + "select client_key,?,create_date,client_name,client_phone,lawsuits_status,if_main,case_key from fls_case_client where data_key is NULL";
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // The legacy type is shifted down by one to give the note status, so type 1 gives
            // status 0 and type 2 gives status 1.
            sql = "insert into appnote (id,lawyer_id,create_date,case_id,execute_date,remark,status) "
                    + "select note_key,?,create_date,case_key,handle_affair_date,content,type-1 from fls_case_note";
            try {
                db.execSQL(sql, lawyerArgs);
                // A case_key stored as the text 'null' is turned into a real NULL. Only this
                // lawyer's notes are touched.
                sql = "update appnote set case_id=null where case_id='null' and lawyer_id=?";
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e2) {

                // This branch runs when the fls_case_note copy or the 'null' clean-up throws, for
                // example when that table does not exist. Notes are then taken from fls_note and
                // fls_case_log.
                try {
                    // Plain notes get no case and status 0. Case log entries get status 1, with
                    // start_time used as the execute date.
                    sql = "insert into appnote (id,lawyer_id,create_date,case_id,execute_date,remark,status) "
                            + "select note_key,?,create_date,null,handle_affair_date,content,0 from fls_note";
                    db.execSQL(sql, lawyerArgs);
                    sql = "insert into appnote (id,lawyer_id,create_date,case_id,execute_date,remark,status) "
                            + "select case_log_key,?,create_date,case_key,start_time,content,1 from fls_case_log";
                    db.execSQL(sql, lawyerArgs);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // Only remind types 1, 2, 3, 4 and 6 become court dates, with detail_type = type + 3:
            // type 1 gives 4, type 4 gives 7 and type 6 gives 9. The same remind_time_key may also
            // be an appclock id, but the two rows live in separate tables.
            sql = "insert into appcourt (id,lawyer_id,create_date,execute_date,address,detail_type,detail_id) select " + "remind_time_key,"
                    + "?,create_date,open_courd_time,expand_note,type+3,data_key " + "from fls_remind_time where type in (1,2,3,4,6)";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Case status is the legacy status minus one, and exist_services becomes the case
            // title.
            sql = "insert into appcase(id,lawyer_id,create_date,title,reason,remark,status) "
                    + "select case_key,?,create_date,exist_services,reason,case_note,status-1 from fls_case;";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // detail_type values across the following copies come from fixed sources: 1
            // non-lawsuit, 2 detect, 3 check, 4 to 7 judge (type + 3), 8 preserve and 9 execute.
            // Each detail is tied to its case through case_key.
            sql = "insert into appcasedetail(id,lawyer_id,create_date,case_id,detail_type,value1,value2,value3,value4,remark) select nonlawsuit_key,"
                    + "?,create_date,case_key,1,type,sign_time,begin_time,end_time,service_content from fls_non_lawsuit";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Detect rows keep only the detention begin date and the arrest end date, in value1
            // and value2.
            sql = "insert into appcasedetail(id,lawyer_id,create_date,case_id,detail_type,value1,value2,remark) select detect_key,"
                    + "?,create_date,case_key,2,detain_begin_date,arrest_end_date,remark from fls_detect";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            sql = "insert into appcasedetail(id,lawyer_id,create_date,case_id,detail_type,value1,value2,remark) select check_key,"
                    + "?,create_date,case_key,3,register_begin_date,register_end_date,remark from fls_check";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Only judge types 1 to 4 are copied, so the judge details land on detail_type 4 to 7.
            sql = "insert into appcasedetail(id,lawyer_id,create_date,case_id,detail_type,value1,value2,remark) select judge_key,"
                    + "?,create_date,case_key,type+3,filed_no,open_time,judge_result from fls_judge where type in (1,2,3,4)";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            sql = "insert into appcasedetail(id,lawyer_id,create_date,case_id,detail_type,value1,value2,remark) select preserve_key,"
                    + "?,create_date,case_key,8,amount,guaranty,result from fls_preserve";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            sql = "insert into appcasedetail(id,lawyer_id,create_date,case_id,detail_type,value1,value2,remark) select execute_key,"
                    + "?,create_date,case_key,9,filed_no,open_time,result from fls_execute";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Sub-detail types come from three sources: remind type 9 gives sub_type 1, remind
            // type 5 gives sub_type 3, and fls_judge_part gives sub_type 2. data_key becomes
            // data_id in every case.
            sql = "insert into appcasedetailsub (id,lawyer_id,create_date,sub_type,value1,value2,data_id) select remind_time_key,"
                    + "?,create_date,1,expand_date1,expand_date2,data_key from fls_remind_time where type=9";
            try {
                db.execSQL(sql, lawyerArgs);
                // This runs only if the sub_type 1 insert succeeded. It keeps open_courd_time plus
                // both expand dates.
                sql = "insert into appcasedetailsub (id,lawyer_id,create_date,sub_type,value1,value2,value3,data_id) select remind_time_key,"
                        + "?,create_date,3,open_courd_time,expand_date1,expand_date2,data_key from fls_remind_time where type=5";
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Judge parts store three dates, in value1 to value3.
            sql = "insert into appcasedetailsub (id,lawyer_id,create_date,sub_type,value1,value2,value3,data_id) select judge_part_key,"
                    + "?,create_date,2,judge_time,sign_time,effect_time,data_key from fls_judge_part";
            try {
                db.execSQL(sql, lawyerArgs);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Charges take their lawyer id from the legacy lawyer_key column instead of oldId. The
            // migration timestamp is written into the SQL text, so this statement has no bound
            // arguments.
            sql = "insert into appcharge (id,lawyer_id,create_date,charge_date,money,remark,data_id) select charge_record_key,lawyer_key,'" + dateNow
                    + "',receive_time,charge_num,note,case_key from fls_charge_record";
            try {
                db.execSQL(sql);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Each source is tried on its own, so one failure does not skip the others. oldId is
            // passed as is, not through String.valueOf like lawyerArgs.
            String sql2 = "select note_key,info_path_json from fls_case_note";
            try {
                // Migrated rows keep their legacy keys as ids, so each media row's data_id matches
                // the note, case or detail row copied above.
                insertMediaFromJsonQuietly(db, oldId, sql2);
                sql2 = "select case_key,info_path_json from fls_case";
                insertMediaFromJsonQuietly(db, oldId, sql2);
                sql2 = "select check_key,info_path_json from fls_check";
                insertMediaFromJsonQuietly(db, oldId, sql2);
                sql2 = "select detect_key,info_path_json from fls_detect";
                insertMediaFromJsonQuietly(db, oldId, sql2);
                sql2 = "select execute_key,info_path_json from fls_execute";
                insertMediaFromJsonQuietly(db, oldId, sql2);
                sql2 = "select judge_key,info_path_json from fls_judge";
                insertMediaFromJsonQuietly(db, oldId, sql2);
                sql2 = "select nonlawsuit_key,info_path_json from fls_non_lawsuit";
                insertMediaFromJsonQuietly(db, oldId, sql2);
                sql2 = "select preserve_key,info_path_json from fls_preserve";
                insertMediaFromJsonQuietly(db, oldId, sql2);

            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Judge media is also attached to each court row created from fls_remind_time of types
            // 1, 2, 3, 4 and 6, matching the appcourt copy above. Here b.remind_time_key is the
            // owner key.
            sql2 = "select b.remind_time_key,a.info_path_json from fls_judge a,fls_remind_time b where b.data_key=a.judge_key and b.type in (1,2,3,4,6)";
            try {
                // This call is not wrapped in the quiet helper. The surrounding catch reports its
                // failures instead.
                insertMediaFromJson(db, oldId, sql2);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void createToolTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run again safely when the table is already there. Every
        // parameter column is text; p11, p13, p16 and p17 are the wider ones.
        String sql = "CREATE TABLE if not exists apptool (id int(11) NOT NULL,toolType varchar(25) DEFAULT NULL,p1 varchar(25) DEFAULT NULL,p2 varchar(25) DEFAULT NULL,p3 varchar(25) DEFAULT NULL,p4 varchar(25) DEFAULT NULL,p5 varchar(25) DEFAULT NULL,p6 varchar(25) DEFAULT NULL,p7 varchar(25) DEFAULT NULL,p8 varchar(25) DEFAULT NULL,p9 varchar(25) DEFAULT NULL,p10 varchar(25) DEFAULT NULL,p11 varchar(200) DEFAULT NULL,p12 varchar(25) DEFAULT NULL,p13 varchar(200) DEFAULT NULL,p14 varchar(25) DEFAULT NULL,p15 varchar(25) DEFAULT NULL,p16 varchar(200) DEFAULT NULL,p17 varchar(20000) DEFAULT NULL,p18 varchar(25) DEFAULT NULL,p19 varchar(25) DEFAULT NULL,p20 varchar(25) DEFAULT NULL,PRIMARY KEY (id))";
        db.execSQL(sql);

        // The file apptool.sql is handed to SqlFileExecutor together with the application instance
        // and this same database.
        SqlFileExecutor.executeSqlFile(BaseApplication.instance, db, "apptool.sql");
    }

}
