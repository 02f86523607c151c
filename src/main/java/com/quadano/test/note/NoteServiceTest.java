/*
 * Tests for note storage. setUp builds a NoteService and a NoteDAO on the test context before
 * every test. The schema tests query SQLite through the DAO's rawQuery, and testAdd stores a note
 * through the service and reads it back by key. Results are only logged.
 */
package com.quadano.test.note;

import android.database.Cursor;
import android.test.AndroidTestCase;
import android.util.Log;

import com.quadano.dao.sqllite.NoteDAO;
import com.quadano.model.db.NoteDO;
import com.quadano.service.NoteService;
import com.quadano.util.JsonUtil;

public class NoteServiceTest extends AndroidTestCase{
	private static String TAG = "sampleapp-test";
	NoteService noteService;
	NoteDAO noteDAO;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		noteService = new NoteService(mContext);
		noteDAO = new NoteDAO(mContext);
	}
	
	public void testGetTableField() {
		Cursor cursor = noteDAO.rawQuery("PRAGMA table_info('fls_note');", null);
		StringBuffer sb = new StringBuffer();
		int i = 0;
        while (cursor.moveToNext()) {  
            String name = cursor.getString(cursor.getColumnIndex("name"));
            if(i == 0)
            	sb.append(name);
            else
            	sb.append("," + name);
            i++;
        }
        Log.e(TAG, "all fields:" + sb.toString());
	}
	
	public void testCheckExistTable() {
		// count(*) always yields one row: 1 when fls_note exists, 0 otherwise.
		String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='fls_note'";
		Cursor cursor = noteDAO.rawQuery(sql, null);
        if (cursor.moveToNext()) {  
            int num = cursor.getInt(0);
            Log.e(TAG, "数目：" + num);
        }
	}
	
	public void testShow() {
		Log.e(TAG, "test---2387.fefkip");
		System.out.println("232seffewfwetegfgd");
	}
	
	// 添加并获取笔记
	public void testAdd() {
        NoteDO noteDO = new NoteDO();
        noteDO.setNoteKey("fsdf11121212");
        noteDO.setLawyerKey("11111111111");
        noteDO.setLawyerName("333333333333333333");
        noteDO.setContent("333333333");
        noteService.addNote(noteDO);
        Log.e(TAG, "添加成功了。");
        
        // The key matches the one set above, so the logged JSON shows what was stored.
        NoteDO noteDO2 = noteService.getNoteByKey("fsdf11121212");
        Log.e(TAG, "获取成功：" + JsonUtil.toJSON(noteDO2));
	}
}
