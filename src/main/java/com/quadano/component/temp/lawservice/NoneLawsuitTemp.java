/*
 * Holds the form data of a non-lawsuit service case in static fields shared across the app while
 * it is being edited, and turns that data into database objects. setData stores the page's values
 * and raises the isSet flag. getDbBean, getCaseClientDO and getInfoPathJson then read those same
 * fields to build a NonLawsuitDO, client rows and the JSON of attached files. isSet() decides
 * whether anything worth saving exists, also checking charges and logs kept for this page type by
 * the shared charge and log temp classes. clearTemp resets every field to its empty value.
 */
package com.quadano.component.temp.lawservice;

import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.model.bo.Client;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoneLawsuitTemp {

	/** 是否设置了值**/
	public static boolean isSet = false;
	
	/** 业务签订时间**/
	public static String serviceDateTime = "";
	/** 服务类型**/
	public static int type = -1;
	/** 服务起始时间**/
	public static String startDate = "";
	/** 服务截至时间**/
	public static String endDate = "";
	/** 服务内容**/
	public static String content = "";
	/** 文件全路径,省略文件名**/
	public static Map<String, String> files= new HashMap<String, String>();

	/** 当事人信息**/
	public static List<Client> clients = new ArrayList<Client>();

	public static NonLawsuitDO getDbBean(){
		
		NonLawsuitDO bean = new NonLawsuitDO();
		
		bean.setType(type);
		bean.setSignTime(serviceDateTime);
		bean.setBeginTime(startDate);
		bean.setEndTime(endDate);
		bean.setServiceContent(content);
		// A null map, which setData stores if it is passed null, is saved as an empty string
		// instead of being serialized.
		if(files!=null){
			bean.setInfoPathJson(JsonUtil.toJSON(files));
		}else{
			bean.setInfoPathJson("");
		}
		
		return bean;
	}
	
	public static void setData(String serviceDateTime, int type,
			String startDate, String endDate, String content,
			 Map<String, String> files, List<Client> clients) {
		NoneLawsuitTemp.type = type;
		NoneLawsuitTemp.serviceDateTime = serviceDateTime;
		NoneLawsuitTemp.startDate = startDate;
		NoneLawsuitTemp.endDate = endDate;
		NoneLawsuitTemp.content = content;
		NoneLawsuitTemp.files = files;

		// 去掉姓名和电话都为空的当事人
		if (clients != null && clients.size() > 0) {
			// Walking from the end lets removal by index leave the unvisited entries in place:
			// with three clients where only index 1 is blank, i=2 is kept, i=1 is removed and i=0
			// is still checked.
			for (int i = clients.size() - 1; i >= 0; i--) {
				Client tempClient = clients.get(i);
				// A client is dropped only when both its name and its phone text are blank; one
				// filled field keeps it.
				if (StringUtil.isNullOrBlank(tempClient.getName().getText()
						.toString())
						&& StringUtil.isNullOrBlank(tempClient.getPhone()
								.getText().toString())) {
					clients.remove(i);
				}
			}
		}
		// The filtered list is the caller's own object, so the caller sees the removals too.
		NoneLawsuitTemp.clients = clients;
		NoneLawsuitTemp.isSet = true;
	}
	
	public static List<CaseClientDO> getCaseClientDO() {
		List<Client> tempList = NoneLawsuitTemp.clients;
		if (tempList.size() > 0) {
			List<CaseClientDO> tempDOList = new ArrayList<CaseClientDO>();
			for (Client client : tempList) {
				CaseClientDO tempDO = new CaseClientDO();
				tempDO.setClientName(client.getName().getText().toString());
				tempDO.setClientPhone(client.getPhone().getText().toString());
				// The lawsuit status is the id of the selected spinner item, which must be a
				// SpinnerFactory.SpinnerSelectedItem or the cast throws.
				tempDO.setLawsuitesStatus(((SpinnerFactory.SpinnerSelectedItem) client
						.getLawsuit().getSelectedItem()).getId());
				tempDO.setIfMain(client.getIfMain());
				tempDO.setClientKey("-1");
				tempDOList.add(tempDO);
			}
			return tempDOList;
		}
		// Returns null, not an empty list, when there are no clients, so callers must check for
		// null.
		return null;
	}
	
	public static String getInfoPathJson(){
		return JsonUtil.toJSON(NoneLawsuitTemp.files);
	}
	
	/**
	 * 用于在回到主页时，确定不需要再执行保存临时数据
	 * @return
	 */
	public static boolean isSet() {
		// Charges and logs are fetched with an empty case key and this page's type id; any entry
		// in either list counts as unsaved data.
		List<ChargeRecordDO> chargeList = CaseChargeTempVariables
				.getDbCaseCharges("",
						PageTypeConstant.Case_Service_Nonlawsuit.getId());
		List<CaseLogDO> logList = CaseLogTempVariables
				.getDbLogs("",
						PageTypeConstant.Case_Service_Nonlawsuit.getId());
		if ((chargeList != null && chargeList.size() > 0)
				|| (logList != null && logList.size() > 0)
				|| !StringUtil.isNullOrBlank(serviceDateTime) 
				|| type> 0
				|| !StringUtil.isNullOrBlank(startDate) 
				|| !StringUtil.isNullOrBlank(endDate)
				|| !StringUtil.isNullOrBlank(content) 
				|| NoneLawsuitTemp.files.size()>0
				|| NoneLawsuitTemp.clients.size()>0) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 清空临时对象的数据
	 */
	public static void clearTemp(){
		NoneLawsuitTemp.serviceDateTime = "";
		NoneLawsuitTemp.type = -1;
		NoneLawsuitTemp.startDate ="";
		NoneLawsuitTemp.endDate = "";
		NoneLawsuitTemp.content = "";
		// The map and list are cleared in place rather than replaced, so a collection handed in
		// through setData is emptied for its owner too.
		NoneLawsuitTemp.files.clear();
		NoneLawsuitTemp.clients.clear();
		NoneLawsuitTemp.isSet = false;
	}
	
}
