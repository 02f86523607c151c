/*
 * Loads one page of cases that have income on a worker thread and hands display-ready rows back
 * through an Android Handler. The constructor builds a CaseService from the context. run formats
 * the sum returned by sumPrice(null), fetches the requested page and turns each CaseDO into a map
 * keyed by CaseFields names. In its finally block, run always sends one message whose what is the
 * result code and whose obj is a map holding totalPrice and dataList.
 */
package com.quadano.component.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quadano.constants.enums.ResultConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.model.db.CaseDO;
import com.quadano.service.CaseService;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseIncomeListThread implements Runnable {

	private Handler dataHandler; // 通知加载完成
	private int curPage;
	private int pageSize; // 单次加载数量
	private Context context; // 上下文对象
	private CaseService caseService;

	/**
	 * 加载案件收款信息
	 * @param context 用于获取数据库实例
	 * @param handler  用于数据加载完成后执行主线程的该执行的操作
	 * @param curPage 用于指定加载数据时加载第几分页的记录
	 * @param pageSize 分页的长度,即一个分页里的记录数大小
	 */
	public CaseIncomeListThread(Context context, Handler handler, int curPage,
			int pageSize) {
		this.dataHandler = handler;
		this.context = context;
		this.caseService = new CaseService(this.context);
		// Pages start at 1: a curPage of 0 or below is raised to 1, so 0 loads the same page as 1.
		if (curPage < 1)
			curPage = 1;
		this.curPage = curPage;		
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		int result = 0;
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		String totalPrice = "0";
			
		try {
			totalPrice = StringUtil.formatMoney(this.caseService
					.sumPrice(null));
			List<CaseDO> beans = caseService.getIncomeCaseListByPage(
					curPage, pageSize);
			if (beans != null && beans.size() > 0) {
				for (int i = 0; i < beans.size(); i++) {
					CaseDO caseDO = beans.get(i);
					String clientName = caseDO.getMainClientName();
					String createDate = caseDO.getCreateDate();
					int status = caseDO.getStatus();
					String statusName = "";
					// Status 2 is labelled 已完结 and status 1 is labelled 未完结; any other value
					// leaves the label empty.
					if(status == 2){
						statusName = "已完结";
					}else if(status == 1){
						statusName = "未完结";
					}
					String caseKey = caseDO.getCaseKey();
					
					StringBuffer titlesb = new StringBuffer();
					// The title lists the existing services followed by ", " and then the received
					// amount, or shows only the amount when there are no services.
					if(!StringUtil.isNullOrBlank(caseDO.getExistServices())){
						titlesb.append(caseDO.getExistServices()+", ");
					}
					float income = caseDO.getTotalChargeNum();
					titlesb.append(
							"已收款"
							+ StringUtil
							.formatMoney(income) + "元");

					HashMap<String, Object> caseMap = new HashMap<String, Object>();
					caseMap.put(CaseFields.case_key.toString(), caseKey);
					caseMap.put(CaseFields.main_client_name.toString(),
							clientName);
					// The one creation date is formatted twice, once as a date and once as hour
					// and minute, for separate columns.
					caseMap.put(CaseFields.only_date.toString(),
							DateUtil.formatDefaultDate(createDate,
									"yyyy-MM-dd"));
					caseMap.put(CaseFields.only_hour_minute.toString(),
							DateUtil.formatDefaultDate(createDate,
							"HH:mm"));
					caseMap.put(CaseFields.exist_services.toString(), titlesb
							.toString());
					caseMap.put(CaseFields.status.toString(), statusName);
					dataList.add(caseMap);				
				}
			}
			result = ResultConstant.SUCCESS.getId();
		} catch (Exception e) {
			Log.e("com.quadano.dbexception",
					"加载案件出现异常。", e);
			result = ResultConstant.ERROR.getId();
		} finally {
			// Runs even after an exception, so the handler always gets a reply. On error,
			// totalPrice may still be "0" and dataList may hold only the rows built before the
			// failure.
			Message message = dataHandler.obtainMessage();
			message.what = result;
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("totalPrice", totalPrice);
			dataMap.put("dataList", dataList);
			message.obj = dataMap;
			dataHandler.sendMessage(message);
		}
	}

}
