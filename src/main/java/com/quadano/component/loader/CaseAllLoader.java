/*
 * Runnable that loads cases from CaseRepositoryImpl and always sends one message to the handler
 * from finally, whether loading worked or not. On success, what is 1 with the list in obj. After a
 * logged exception, what is 2 with obj null. arg1 echoes the op passed in.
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

public class CaseAllLoader implements Runnable {

	private Handler handler;

	private Context context;

	private int limit = 0;

	private int requestCode = 1;

	public CaseAllLoader(Context context, Handler handler, int op, int pages) {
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
			items = caseDao.listCases(-1, 0, 0);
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
