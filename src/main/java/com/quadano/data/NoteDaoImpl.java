/*
 * Reads and writes appnote rows for the one lawyer key given at construction, through the shared
 * QuadanoDbHelper instance. Saving, editing and deleting also call static CaseDao helpers that
 * handle the linked clock, media and contact rows. queryNotes returns upcoming notes, earliest
 * first, followed by past notes, latest first. Each note carries the alarm date of its clock when
 * it has one.
 */
package com.quadano.data;

import android.content.Context;
import android.database.Cursor;

import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteDaoImpl implements NoteDao {

    private QuadanoDbHelper dbHelper;
    private String lawyerKey;

    public NoteDaoImpl(Context context, String lawyerKey) {
        super();
        this.dbHelper = QuadanoDbHelper.getInstance(context);
        this.lawyerKey = lawyerKey;
    }

    /**
     * Column order must match the SELECT in queryNotes: id, case_id, execute_date, remark, status,
     * alarm_date. Notes are appended to l, and the caller closes the cursor.
     */
    private void readNotes(List<Note> l, Cursor c) {
        while (c.moveToNext()) {
            Note note = new Note();
            note.setId(c.getString(0));
            note.setCaseId(c.getString(1));
            note.setExecuteDate(c.getString(2));
            note.setRemark(c.getString(3));
            note.setStatus(c.getInt(4));
            note.setAlarmDate(c.getString(5));
            l.add(note);
        }
    }

    /**
     * The fresh UUID is passed to CaseDao.insertNote along with the note's case id, this lawyer
     * key and the helper.
     */
    public String saveNote(Note note) {
        String noteKey = ApplicationUtil.genUUID();
        CaseDao.insertNote(noteKey, note.getCaseId(), lawyerKey, note, dbHelper);
        return note.getId();
    }

    @Override
    public List<Note> queryNotes(int status, int page, int pageSize) {
        ArrayList<Note> l = new ArrayList<Note>();
        List<String> args = new ArrayList<String>();
        // The LEFT JOIN keeps notes that have no clock, with a null alarm date. A note that has
        // several clocks appears once for each of them.
        StringBuilder sql = new StringBuilder(" SELECT a.id," + " a.case_id, a.execute_date, a.remark, a.status," + " b.alarm_date"
                + " FROM appnote a LEFT JOIN appclock b ON a.id=b.data_id" + " WHERE 1=1  ");
        if (lawyerKey != null || !"".equals(lawyerKey)) {
            sql.append(" AND a.lawyer_id =?");
            args.add(String.valueOf(lawyerKey));
        }
        // A status of -1 means no status filter. Any other value is written into the SQL as an
        // integer.
        if (status != -1) {
            sql.append(" AND a.status =" + status);
        }

        // The copy is taken before the date clause, so the past-notes query shares the same lawyer
        // and status filters and argument list.
        StringBuilder sqlHis = new StringBuilder(sql);
        // The dates are compared as text. This orders correctly only because the stored values use
        // the same fixed-width year-first format.
        sql.append(" AND a.execute_date>='").append(DateUtil.formatNow("yyyy-MM-dd HH:mm")).append("' ORDER BY a.execute_date ASC");
        Cursor c = dbHelper.getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
        readNotes(l, c);
        c.close();

        // Past notes are those strictly before the current minute. They are sorted newest first
        // and added after the upcoming ones.
        sqlHis.append(" AND a.execute_date<'").append(DateUtil.formatNow("yyyy-MM-dd HH:mm")).append("' ORDER BY a.execute_date DESC");

        c = dbHelper.getReadableDatabase().rawQuery(sqlHis.toString(), args.toArray(new String[0]));
        readNotes(l, c);
        c.close();
        return l;
    }

    /**
     * create_date is reset to the current time. The CreateDate argument is passed only to
     * createNoteClock.
     */
    public void updateNote(Note note, String CreateDate) {
        String dateNow = DateUtil.getNowDateTime();
        String sql = " UPDATE appnote SET case_id=?, execute_date=?, remark=?, status=?, create_date=? WHERE id=? ";
        dbHelper.getWritableDatabase().execSQL(
                sql, new String[] {
                        note.getCaseId(), note.getExecuteDate(), note.getRemark(), String.valueOf(note.getStatus()), dateNow, note.getId()
                });

        // This note's existing clocks are deleted before createNoteClock runs, so earlier clocks
        // do not stay next to the one written now.
        CaseDao.deleteClocks(note.getId(), dbHelper);
        CaseDao.createNoteClock(lawyerKey, note, CreateDate, dbHelper);
    }

    @Override
    public void deleteNote(String noteKey) {
        // The delete is matched on id alone. The clean-up that follows removes media, contact and
        // clock rows whose owner key is this note id.
        String sql = "DELETE FROM appnote WHERE id=? ";
        dbHelper.getWritableDatabase().execSQL(sql, new String[] {
                noteKey
        });
        CaseDao.deleteMediaData(noteKey, dbHelper);
        CaseDao.deleteContacts(noteKey, dbHelper);
        CaseDao.deleteClocks(noteKey, dbHelper);
    }

    @Override
    public void updateStatus(String id, int status) {
        // lawyer_id is part of the match, so a note owned by another lawyer is left unchanged.
        // create_date is refreshed on every status change.
        String sql = " UPDATE appnote SET status=?, create_date=? WHERE id=? AND lawyer_id=? ";
        dbHelper.getWritableDatabase().execSQL(sql, new String[] {
                String.valueOf(status), DateUtil.getNowDateTime(), id, lawyerKey
        });
    }

}
