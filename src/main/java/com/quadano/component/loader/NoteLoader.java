/*
 * Runnable that loads notes for the selected tab and always posts them to the handler from
 * finally, with what 1 and arg1 set to the tab id, which lets the receiver tell which tab the list
 * is for. On failure the error is logged and reported through UmengHelper, and an empty list is
 * posted.
 */
package com.quadano.component.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quadano.R;
import com.quadano.data.NoteDao;
import com.quadano.data.NoteDaoImpl;
import com.quadano.model.Note;
import com.quadano.component.helper.UmengHelper;
import com.quadano.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteLoader implements Runnable {

	private int tabId = 0;

	private Handler handler;

	private int endRow = 10;

	private Context context;

	private int page = 1;

	public NoteLoader(Context context,
			Handler handler, int op, int currentPage, int pageSize) {
		this.handler = handler;
		this.tabId = op;
		this.context = context;
		// Pages below 1 are clamped to 1, and endRow then comes out as page times 10; e.g.
		// currentPage 0 gives endRow 10 and currentPage 3 gives 30.
		this.page = currentPage < 1 ? 1 : currentPage;
		this.endRow = (page - 1) * 10 + 10;
	}

	public void run() {
		List<Note> items = new ArrayList<Note>();
		try {
			NoteDao noteDao = new NoteDaoImpl(this.context, ApplicationUtil.getLayerID(this.context));
			// Tab id is a radio button id: my_note_button queries status 0, shared_note_button
			// status 1. Any other id posts an empty list.
			switch (this.tabId) {
			case R.id.my_note_button:
				items = noteDao.queryNotes(0, 0, this.endRow);
				break;
			case R.id.shared_note_button:
				items = noteDao.queryNotes(1, 0, this.endRow);
				break;
			}
		} catch (Exception ex) {
			Log.e("quadano-error", "获取数据出现异常！", ex);
			UmengHelper.reportError(this.context, ex);
		} finally {
			Message m = handler.obtainMessage();
			m.what = 1;
			m.obj = items;
			m.arg1 = this.tabId;
			handler.sendMessage(m);
		}
	}
}
