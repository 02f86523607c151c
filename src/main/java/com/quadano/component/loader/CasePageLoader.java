/*
 * Runnable that loads a growing page of cases: the limit passed to listCases is pages times 10, so
 * pages 3 asks with limit 30. It always sends one message from finally. what is 1 with the list in
 * obj, or 2 with obj null after a logged exception, and arg1 echoes op.
 */
package com.quadano.component.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quadano.data.CaseRepositoryImpl;
import com.quadano.model.CaseRecord;
import com.quadano.util.ApplicationUtil;

import java.util.List;

public class CasePageLoader implements Runnable {

	private Handler handler;

	private Context context;

	private int limit = 0;

	private int requestCode = 1;

	public CasePageLoader(Context context, Handler handler, int op, int pages) {
		this.handler = handler;
		this.requestCode = op;
		this.context = context;
		this.limit = pages * 10;
	}

	public void run() {
		List<CaseRecord> items = null;
		int what = 0;
		try {
			CaseRepositoryImpl caseDao = new CaseRepositoryImpl(context,
					ApplicationUtil.getLayerID(context));
			items = caseDao.listCases(-1, 0, limit);
			what = 1;
		} catch (Exception ex) {
			Log.e("com.quadano.dbexception", "加载案件出现异常。", ex);
			what = 2;
		} finally {
			Message m = handler.obtainMessage();
			m.what = what;
			m.obj = items;
			m.arg1 = this.requestCode;
			handler.sendMessage(m);
		}
	}
}
