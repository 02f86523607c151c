/*
 * Builds the charge summary list. It reads a summary from CaseExtraRepositoryImpl, turns each row
 * into a string map with the keys MapListAdapter displays, and sends one message to the handler
 * from finally. obj is always a map holding totalPrice and dataList. what is 1 when rows were
 * found and converted, and 2 when there were none or any step threw.
 */
package com.quadano.component.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseListLoader implements Runnable {

	private Handler handler;

	private Context context;

	public CaseListLoader(Context context, Handler handler, int op, int pages) {
		this.handler = handler;
		this.context = context;
	}

	public void run() {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		int totalPrice = 0;
		int what = 0;
		try {
			CaseExtraRepositoryImpl caseExtraDao = new CaseExtraRepositoryImpl(
					context, ApplicationUtil.getLayerID(context));
			Map<String, Object> summary = caseExtraDao.getChargeSummary();
			try {
				// Any parse failure, such as a missing total that becomes the text null or a
				// decimal value like 12.5, is swallowed and leaves totalPrice at 0.
				totalPrice = Integer.parseInt(summary.get("moneySum") + "");
			} catch (Exception ex) {
			}
			// A row that is not a map throws ClassCastException in the loop below; the outer catch
			// turns that into what 2, with the rows converted so far already in items.
			List<Object> cases = (List<Object>) summary.get("rows");
			if (cases != null && cases.size() > 0) {
				what = 1;
				for (Object caseObject : cases) {
					Map<String, String> item = new HashMap<String, String>();
					Map<String, String> caseEntity = (Map<String, String>) caseObject;
					String data = caseEntity.get("case_id");
					item.put("case_key", data);

					data = caseEntity.get("mainContact") + " "
							+ caseEntity.get("tel");
					item.put("main_client_name", data);

					String date = caseEntity.get("create_date");
					date = DateUtil.formatDate(date, "yyyy-MM-dd");
					item.put("only_date", date);

					String time = caseEntity.get("create_date");
					time = DateUtil.formatDate(time, "HH:mm");
					item.put("only_hour_minute", time);

					String caseMoney = "已收" + caseEntity.get("caseMoney")
							+ "元";
					item.put("title", caseMoney);

					data = caseEntity.get("tel");
					item.put("main_client_phone", data);

					data = caseEntity.get("case_id");
					item.put("case_key", data);

					data = caseEntity.get("mainContact");
					// This replaces the contact-plus-phone value stored above, so the list shows
					// only the contact name; the phone is kept separately under main_client_phone.
					item.put("main_client_name", data);

					date = caseEntity.get("create_date");
					date = DateUtil.formatDate(date, "yyyy-MM-dd");
					item.put("only_date", date);

					time = caseEntity.get("create_date");
					time = DateUtil.formatDate(time, "HH:mm");
					item.put("only_hour_minute", time);

					// 已有服务
					String existServices = "已收" + caseEntity.get("caseMoney")
							+ "元";
					item.put("exist_services", existServices);

					String status = caseEntity.get("status");
					item.put("status", status);

					items.add(item);
				}
			} else {
				what = 2;
			}
		} catch (Exception ex) {
			Log.e("com.quadano.dbexception", "加载案件出现异常。", ex);
			what = 2;
		} finally {
			Message m = handler.obtainMessage();
			m.what = what;
			Map<String, Object> rt = new HashMap<String, Object>();
			rt.put("totalPrice", totalPrice);
			rt.put("dataList", items);
			m.obj = rt;
			handler.sendMessage(m);
		}
	}
}
