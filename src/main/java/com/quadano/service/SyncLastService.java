/*
 * Keeps per-lawyer sync checkpoints in a SyncLastDO row looked up by lawyer key, with separate
 * columns for upload and download success, note upload and download success, and upload and
 * download dates. Each getter reads one column from that row, and the four success-date getters
 * fall back to a formatted default when the row or value is missing. Each upsert inserts a row
 * when the lawyer has none. Otherwise it parses the stored and new strings with the pattern
 * yyyy-MM-dd HH:mm:ss and writes only when the new value passes the comparison. Every write goes
 * through the SyncLastDAO set in the constructor.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.fields.SyncLastFields;
import com.quadano.dao.sqllite.SyncLastDAO;
import com.quadano.model.db.SyncLastDO;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SyncLastService extends BaseService<SyncLastDO> {

    public SyncLastService(Context context) {
        // Uses the base constructor with only the context, then assigns the DAO that every method
        // queries.
        super(context);
        dao = new SyncLastDAO(context);
    }

    // 上传

    public String getLastUploadSuccessDateByLawyerKey(String lawyerKey) {
        // Returns the stored last upload success date, or the fixed default timestamp when there
        // is no row or the value is blank. The default is parsed and reformatted with the same
        // pattern, so the result has the stored format.
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(paramsEquals);
        String time = null;
        if (cfgo != null) {
            time = cfgo.getLastUploadSuccessDate();
        }
        if (StringUtil.isNullOrBlank(time)) {
            Date date = new Date(DateUtil.convertDateStrToUnixTimeStamp("2000-01-01 12:00:00", "yyyy-MM-dd HH:mm:ss"));
            time = DateUtil.convertUnixTimeStampToDateStr(date.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
        return time;
    }

    /**
     * Returns the DAO's add or update result, or 0 when the new date is earlier than the stored
     * one. params holds the lawyer key as the match column and later gains the date column.
     */
    public int upsertLastUploadSuccessDate(String lawyerKey, String lastUploadSuccessDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(params);
        int update = 0;
        if (cfgo != null) {
            long oldtime = DateUtil.convertDateStrToUnixTimeStamp(cfgo.getLastUploadSuccessDate(), "yyyy-MM-dd HH:mm:ss");
            long newtime = DateUtil.convertDateStrToUnixTimeStamp(lastUploadSuccessDate, "yyyy-MM-dd HH:mm:ss");
            // Equal or later dates pass. For example, stored 1000 and new 1000 give 1001, which is
            // formatted back to text, so the value written is one past the parsed input.
            if (newtime >= oldtime) {
                newtime++;
                params.put(SyncLastFields.last_upload_success_date.toString(), DateUtil.convertUnixTimeStampToDateStr(newtime, "yyyy-MM-dd HH:mm:ss"));

                update = dao.update(params);
            }
        } else {
            // For the lawyer's first checkpoint, the given string is stored unchanged with no
            // increment, and the row's other columns are left unset.
            cfgo = new SyncLastDO();
            cfgo.setLawyerKey(lawyerKey);
            cfgo.setLastUploadSuccessDate(lastUploadSuccessDate);
            update = dao.add(cfgo);
        }

        return update;
    }

    // 下载

    public String getLastDownSuccessDateByLawyerKey(String lawyerKey) {
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(paramsEquals);
        String time = null;
        if (cfgo != null) {
            time = cfgo.getLastDownSuccessDate();
        }
        // Same fallback as the upload success date when nothing is stored.
        if (StringUtil.isNullOrBlank(time)) {
            Date date = new Date(DateUtil.convertDateStrToUnixTimeStamp("2000-01-01 12:00:00", "yyyy-MM-dd HH:mm:ss"));
            time = DateUtil.convertUnixTimeStampToDateStr(date.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
        return time;
    }

    public int upsertLastDownSuccessDate(String lawyerKey, String lastDownSuccessDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(params);
        int update = 0;
        if (cfgo != null) {
            long oldtime = DateUtil.convertDateStrToUnixTimeStamp(cfgo.getLastDownSuccessDate(), "yyyy-MM-dd HH:mm:ss");
            long newtime = DateUtil.convertDateStrToUnixTimeStamp(lastDownSuccessDate, "yyyy-MM-dd HH:mm:ss");
            // Same rule as upload success: an earlier date returns 0 without writing.
            if (newtime >= oldtime) {
                newtime++;
                params.put(SyncLastFields.last_down_success_date.toString(), DateUtil.convertUnixTimeStampToDateStr(newtime, "yyyy-MM-dd HH:mm:ss"));
                update = dao.update(params);
            }
        } else {
            cfgo = new SyncLastDO();
            cfgo.setLawyerKey(lawyerKey);
            cfgo.setLastDownSuccessDate(lastDownSuccessDate);
            update = dao.add(cfgo);
        }

        return update;
    }

    // notes 上传

    public String getLastUploadNoteSuccessDateByLawyerKey(String lawyerKey) {
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(paramsEquals);
        String time = null;
        if (cfgo != null) {
            time = cfgo.getLastUploadNoteSuccessDate();
        }
        // Note checkpoints fall back to time 0, formatted with the same pattern, rather than to
        // the fixed default used by the case getters.
        if (StringUtil.isNullOrBlank(time)) {
            Date date = new Date(0);
            time = DateUtil.convertUnixTimeStampToDateStr(date.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
        return time;
    }

    public int upsertLastUploadNoteSuccessDate(String lawyerKey, String lastUploadNoteSuccessDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(params);
        int update = 0;
        if (cfgo != null) {
            long oldtime = DateUtil.convertDateStrToUnixTimeStamp(cfgo.getLastUploadNoteSuccessDate(), "yyyy-MM-dd HH:mm:ss");
            long newtime = DateUtil.convertDateStrToUnixTimeStamp(lastUploadNoteSuccessDate, "yyyy-MM-dd HH:mm:ss");
            // Equal dates are also accepted and are stored one higher.
            if (newtime >= oldtime) {
                newtime++;
                params.put(SyncLastFields.last_upload_note_success_date.toString(), DateUtil.convertUnixTimeStampToDateStr(newtime, "yyyy-MM-dd HH:mm:ss"));
                update = dao.update(params);
            }
        } else {
            cfgo = new SyncLastDO();
            cfgo.setLawyerKey(lawyerKey);
            cfgo.setLastUploadNoteSuccessDate(lastUploadNoteSuccessDate);
            update = dao.add(cfgo);
        }
        return update;
    }

    public String getLastDownNoteSuccessDateByLawyerKey(String lawyerKey) {
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(paramsEquals);
        String time = null;
        if (cfgo != null) {
            time = cfgo.getLastDownNoteSuccessDate();
        }
        // The same time-0 fallback as note upload.
        if (StringUtil.isNullOrBlank(time)) {
            Date date = new Date(0);
            time = DateUtil.convertUnixTimeStampToDateStr(date.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
        return time;
    }

    public int upsertLastDownNoteSuccessDate(String lawyerKey, String lastDownNoteSuccessDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(params);
        int update = 0;
        if (cfgo != null) {
            long oldtime = DateUtil.convertDateStrToUnixTimeStamp(cfgo.getLastDownNoteSuccessDate(), "yyyy-MM-dd HH:mm:ss");
            long newtime = DateUtil.convertDateStrToUnixTimeStamp(lastDownNoteSuccessDate, "yyyy-MM-dd HH:mm:ss");
            if (newtime >= oldtime) {
                newtime++;
                params.put(SyncLastFields.last_down_note_success_date.toString(), DateUtil.convertUnixTimeStampToDateStr(newtime, "yyyy-MM-dd HH:mm:ss"));
                update = dao.update(params);
            }
        } else {
            cfgo = new SyncLastDO();
            cfgo.setLawyerKey(lawyerKey);
            cfgo.setLastDownNoteSuccessDate(lastDownNoteSuccessDate);
            update = dao.add(cfgo);
        }

        return update;
    }

    public String getLastUploadDateByLawyerKey(String lawyerKey) {
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(paramsEquals);
        // No fallback here: returns null when the lawyer has no row or the column is unset.
        String time = null;
        if (cfgo != null) {
            time = cfgo.getLastUploadDate();
        }
        return time;
    }

    public int upsertLastUploadDate(String lawyerKey, String lastUploadDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(params);
        int update = 0;
        if (cfgo != null) {
            long oldtime = DateUtil.convertDateStrToUnixTimeStamp(cfgo.getLastUploadSuccessDate(), "yyyy-MM-dd HH:mm:ss");
            long newtime = DateUtil.convertDateStrToUnixTimeStamp(lastUploadDate, "yyyy-MM-dd HH:mm:ss");
            // Only a strictly later date passes, and the given string is stored as is, without the
            // one-step increment used for the success dates.
            if (newtime > oldtime) {
                params.put(SyncLastFields.last_upload_date.toString(), lastUploadDate);
                update = dao.update(params);
            }
        } else {
            cfgo = new SyncLastDO();
            cfgo.setLawyerKey(lawyerKey);
            cfgo.setLastUploadDate(lastUploadDate);
            update = dao.add(cfgo);
        }

        return update;
    }

    public String getLastDownDateByLawyerKey(String lawyerKey) {
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(paramsEquals);
        String time = null;
        // Also returns null when nothing is stored.
        if (cfgo != null) {
            time = cfgo.getLastDownDate();
        }
        return time;
    }

    /**
     * The comparison reads the stored download date. Only a strictly later date is written, as
     * given.
     */
    public int upsertLastDowndDate(String lawyerKey, String lastDownDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(SyncLastFields.lawyer_key.toString(), lawyerKey);
        SyncLastDO cfgo = dao.findOne(params);
        int update = 0;
        if (cfgo != null) {
            long oldtime = DateUtil.convertDateStrToUnixTimeStamp(cfgo.getLastDownDate(), "yyyy-MM-dd HH:mm:ss");
            long newtime = DateUtil.convertDateStrToUnixTimeStamp(lastDownDate, "yyyy-MM-dd HH:mm:ss");
            if (newtime > oldtime) {
                params.put(SyncLastFields.last_down_date.toString(), lastDownDate);
                update = dao.update(params);
            }
        } else {
            cfgo = new SyncLastDO();
            cfgo.setLawyerKey(lawyerKey);
            cfgo.setLastDownDate(lastDownDate);
            update = dao.add(cfgo);
        }
        return update;

    }

    @Override
    public void onDestory() {
        // Closes the database held by the base service.
        closeDB();
    }
}
