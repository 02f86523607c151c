/*
 * Holds the data of a preservation service page in static fields shared across the app while it is
 * being edited, and converts that data into database objects. The fields are public, and setData,
 * addFile, deleteFile and setClockTime also write them. getDbBean, getCaseClientDO,
 * getRemindTimeDO and getInfoPathJson read those fields to build a PreserveDO, client rows,
 * reminder rows and the file JSON. isSet() reports whether any entered data still needs saving,
 * including charges and logs held for this page type by the shared charge and log temp classes.
 * clearTemp puts every field back to its starting value.
 */
package com.quadano.component.temp.lawservice;

import android.app.Activity;

import com.quadano.R;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.model.bo.Client;
import com.quadano.model.bo.PreserveDeadLine;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreserveTemp {

	/** 是否设置了值**/
	public static boolean isSet = false;
	
	/** 立案时间**/
	public static String acceptTime = "";
	/** 保全标的**/
	public static String amount = "0";
	/** 保全形式**/
	public static String guaranty = "";
	/** 保全结果**/
	public static String result = "";
	/** 保全起始时间**/
	public static String beginTime = "";
	/** 保全截至时间**/
	public static String endTime = "";
	/** 立案案号**/
	public static String filedNo = "";
	/** 仲裁员**/
	public static String arbitrator = "";
	/** 仲裁员电话**/
	public static String arbitratorContact ="";
	/** 书记员**/
	public static String clerk = "";
	/** 书记员电话**/
	public static String clerkContact = "";
	/** 文件全路径,省略文件名**/
	public static Map<String, String> files = new HashMap<String, String>();
	/** 当事人信息**/
	public static List<Client> clients = new ArrayList<Client>();
	/** 提醒时间**/
	public static List<PreserveDeadLine> reminds = new ArrayList<PreserveDeadLine>();
	
	public static PreserveDO getDbBean(){
		
		PreserveDO bean = new PreserveDO();

		bean.setAcceptTime(acceptTime);
		
		// A blank amount skips setAmount entirely; a non-numeric one makes Float.parseFloat throw
		// NumberFormatException.
		if(!StringUtil.isNullOrBlank(amount)){
			bean.setAmount(Float.parseFloat(amount));
		}
		bean.setGuaranty(guaranty);
		bean.setResult(result);
		bean.setBeginTime(beginTime);
		bean.setEndTime(endTime);
		bean.setFiledNo(filedNo);
		bean.setArbitrator(arbitrator);
		bean.setArbitratorContact(arbitratorContact);
		bean.setClerk(clerk);
		bean.setClerkContact(clerkContact);
		
		// A null file map is stored as an empty string rather than serialized.
		if(files!=null){
			bean.setInfoPathJson(JsonUtil.toJSON(files));
		}else{
			bean.setInfoPathJson("");
		}
		
		return bean;
	}
	
	/**
	 * Replaces only the amount, guaranty form, result, files, clients and reminders; the times,
	 * case number and contact fields keep their current values. The three collections are stored
	 * by reference, not copied.
	 */
	public static void setData(float amount,
			String guaranty, String result, Map<String, String> files, List<Client> clients, List<PreserveDeadLine> reminds) {

		PreserveTemp.amount = amount + "";
		PreserveTemp.guaranty = guaranty;
		PreserveTemp.result = result;

		PreserveTemp.files = files;
		PreserveTemp.clients = clients;
		PreserveTemp.reminds = reminds;
		PreserveTemp.isSet = true;
	}


	/**
	 * 清空临时对象的数据
	 */
	public static void clearTemp(){
		PreserveTemp.acceptTime = "";
		PreserveTemp.amount = "0";
		PreserveTemp.guaranty = "";
		PreserveTemp.result = "";
		PreserveTemp.beginTime = "";
		PreserveTemp.endTime = "";
		PreserveTemp.filedNo = "";
		PreserveTemp.arbitrator = "";
		PreserveTemp.arbitratorContact = "";
		PreserveTemp.clerk = "";
		PreserveTemp.clerkContact="";
		PreserveTemp.files.clear();
		PreserveTemp.clients.clear();
		PreserveTemp.reminds.clear();
		// clockTime returns to null, unlike the string fields, which become empty strings, so
		// getClockTime gives null after a clear.
		PreserveTemp.clockTime = null;
		PreserveTemp.isSet = false;
	}
	
	/**
	 * 用于在回到主页时，确定不需要再执行保存临时数据
	 * @return
	 */
	public static boolean isSet() {
		List<ChargeRecordDO> chargeList = CaseChargeTempVariables
				.getDbCaseCharges("",
						PageTypeConstant.Case_Service_Preserve.getId());
		List<CaseLogDO> logList = CaseLogTempVariables
				.getDbLogs("",
						PageTypeConstant.Case_Service_Preserve.getId());
		// Charges and logs are fetched with an empty case key and this page's type id; an entry in
		// either list counts as unsaved data.
		if ((chargeList != null && chargeList.size() > 0)
				|| (logList != null && logList.size() > 0) 
				|| !StringUtil.isNullOrBlank(acceptTime) 
				|| !StringUtil.isNullOrBlank(clerkContact)
				|| !StringUtil.isNullOrBlank(clerk)
				|| !StringUtil.isNullOrBlank(arbitratorContact) 
				|| !StringUtil.isNullOrBlank(arbitrator) 
				|| !StringUtil.isNullOrBlank(filedNo) 
				|| !StringUtil.isNullOrBlank(endTime)
				|| !StringUtil.isNullOrBlank(beginTime) 
				|| !StringUtil.isNullOrBlank(result)
				|| !StringUtil.isNullOrBlank(guaranty) 
				|| (!StringUtil.isNullOrBlank(amount) && !amount.equals("0")) 
				|| files.size()>0
				|| clients.size()>0
				|| reminds.size()>0) {
			return true;
		}else{
			return false;
		}
	}
	
	public static String getClockTime() {
		return clockTime;
	}

	/**
	 * 用于记录闹钟时间
	 */
	public static String clockTime;

	public static void setClockTime(String time) {
		PreserveTemp.clockTime = time;
		PreserveTemp.isSet = true;
	}
	
	/**
	 * 添加文件名
	 * @param filePath
	 * @param fileName
	 * @param act 
	 */
	public static void addFile(String filePath,String fileName, Activity act){
		// Files are keyed by path, so choosing the same path twice shows a toast and keeps the
		// first name instead of overwriting it.
		if(PreserveTemp.files.containsKey(filePath)){
			ToastUtils.showToast(act, R.string.TOAST_MSG_FILE_HAS_CHOOSED);
			return ;
		}
		PreserveTemp.files.put(filePath, fileName);
	}

	/**
	 * 删除指定文件名
	 * @param filePath
	 */
	public static void deleteFile(String filePath){
		// Removing a path that is not in the map leaves it unchanged.
		PreserveTemp.files.remove(filePath);
	}
	
	public static List<CaseClientDO> getCaseClientDO() {
		List<Client> tempList = PreserveTemp.clients;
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
		// Null, not an empty list, when there are no clients.
		return null;
	}

	public static List<RemindTimeDO> getRemindTimeDO() {
		List<PreserveDeadLine> tempList = PreserveTemp.reminds;
		if (tempList.size() > 0) {
			List<RemindTimeDO> tempDOList = new ArrayList<RemindTimeDO>();
			for (PreserveDeadLine deadline : tempList) {
				RemindTimeDO tempDO = new RemindTimeDO();
				
				// The receive date is stored as openCourtTime, and the preservation begin date and
				// begin time are stored as expandDate1 and expandDate2.
				String openCourtTime = deadline.getReceiveDate().getText().toString();
				String expandDate1 = deadline.getPreserveBeginDate().getText().toString();
				String expandDate2 = deadline.getPreserveBeginTime().getText().toString();
				String remindTime = deadline.getRemindDate().getText().toString();
				
				// 日期全为空时跳过
				if(StringUtil.isNullOrBlank(openCourtTime)
						&& StringUtil.isNullOrBlank(expandDate1)
						&& StringUtil.isNullOrBlank(expandDate2)
						&& StringUtil.isNullOrBlank(remindTime)
						){
					// Rows whose four fields are all blank are skipped. The result can therefore
					// be an empty list when every row is blank, while null is returned only when
					// there are no rows at all.
					continue;
				}
				
				tempDO.setOpenCourtTime(openCourtTime);
				tempDO.setExpandDate1(expandDate1);
				tempDO.setExpandDate2(expandDate2);
				tempDO.setRemindTime(remindTime);
				tempDOList.add(tempDO);
			}
			return tempDOList;
		}
		return null;
	}

	public static String getInfoPathJson() {
		return JsonUtil.toJSON(PreserveTemp.files);
	}
}
