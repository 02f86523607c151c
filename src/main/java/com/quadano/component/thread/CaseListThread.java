/*
 * Loads one page of cases with a given status on a worker thread and reports the rows to a
 * Handler. run calls loadData, which asks CaseService for the page and maps each CaseDO to a map
 * keyed by CaseFields names. run then always sends one message carrying the result code in what,
 * the row list in obj and the requested list type in arg1. loadData is public, so it can also be
 * called directly, and then its exceptions reach the caller.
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

public class CaseListThread implements Runnable {

	private Handler dataHandler; // 通知加载完成

	/**
	 * Passed to getCaseListByStausAndPage as the status filter and echoed in arg1, so the handler
	 * can tell replies for different lists apart.
	 */
	private int listType; // 加载的案件的类别

	private int curPage;
	
	private int pageSize; // 单次加载数量

	private Context context; // 上下文对象

	private CaseService caseService;

	/**
	 * 加载指定状态的案件信息
	 * @param context 用于获取数据库实例
	 * @param handler  用于数据加载完成后执行主线程的该执行的操作
	 * @param caseType 用于指定加载进行中的还是已完结的案件
	 * @param curPage 用于指定加载数据时加载第几分页的记录
	 * @param pageSize 分页的长度,即一个分页里的记录数大小
	 */
	public CaseListThread(Context context, Handler handler, int caseType, int curPage,
			int pageSize) {
		this.dataHandler = handler;
		this.listType = caseType;
		this.context = context;
		this.caseService = new CaseService(this.context);
		// Pages start at 1: a curPage of 0 or below is raised to 1.
		if (curPage < 1)
			curPage = 1;
		this.curPage = curPage;		
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		int result = 0;
		List<Map<String, Object>> dataList = null;
		try {
			dataList = loadData();
			result = ResultConstant.SUCCESS.getId();
		} catch (Exception e) {
			Log.e("com.quadano.dbexception",
					"加载案件出现异常。", e);
			result = ResultConstant.ERROR.getId();
		} finally {
			Message message = dataHandler.obtainMessage();
			message.what = result;
			// obj is null both on error and when the page is empty; only what tells the two cases
			// apart.
			message.obj = dataList;
			message.arg1 = this.listType;
			dataHandler.sendMessage(message);
		}
	}

	/**
	 * 加载案件数据
	 * @return
	 */
	public List<Map<String, Object>> loadData() {
		List<CaseDO> beans = caseService.getCaseListByStausAndPage(
				this.listType, curPage, pageSize);
		if (beans != null && beans.size() > 0) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < beans.size(); i++) {
				CaseDO caseDO = beans.get(i);

				String clientName = caseDO.getMainClientName();
				String createDate = caseDO.getCreateDate();
				int status = caseDO.getStatus();
				String statusName = "";
				// Status 2 is labelled 已完结 and status 1 is labelled 未完结; any other value leaves
				// the label empty.
				if(status == 2){
					statusName = "已完结";
				}else if(status == 1){
					statusName = "未完结";
				}
				String caseKey = caseDO.getCaseKey();
				
				// Services and reason are joined by a comma without a space: services "A" with
				// reason "B" give "A,B", a reason alone gives "B", and neither gives an empty
				// title.
				StringBuffer titlesb = new StringBuffer();
				if(!StringUtil.isNullOrBlank(caseDO.getExistServices())){
					titlesb.append(caseDO.getExistServices());
				}
				
				String reason = caseDO.getReason();
				if(!StringUtil.isNullOrBlank(reason)){
					if(titlesb.length()>0){
						titlesb.append("," + reason);
					}else{
						titlesb.append(reason);
					}
						
				}

				HashMap<String, Object> caseMap = new HashMap<String, Object>();
				caseMap.put(CaseFields.case_key.toString(), caseKey);
				caseMap.put(CaseFields.main_client_name.toString(),
						clientName);
				caseMap.put(CaseFields.only_date.toString(), DateUtil
						.formatDefaultDate(createDate, "yyyy-MM-dd"));
				caseMap.put(CaseFields.only_hour_minute.toString(), DateUtil
						.formatDefaultDate(createDate, "HH:mm"));
				caseMap.put(CaseFields.exist_services.toString(), titlesb
						.toString());
				caseMap.put(CaseFields.status.toString(), statusName);
				list.add(caseMap);
			}
			return list;
		}
		// Null rather than an empty list when the page has no cases.
		return null;
	}
}
