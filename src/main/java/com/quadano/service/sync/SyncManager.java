/*
 * Keeps a lawyer's local case records and the server in step. A background loop queues one sync
 * pass a minute on a thread pool. Each pass pushes locally changed cases with all their child
 * rows, then downloads the server's changes and writes them locally. runBefore opens fresh
 * database services into the shared fields, pushOneDate and importDatas use them, and runnished
 * closes them, so those fields are only usable between those two calls. The download runs only
 * after every changed case has been pushed, and the stored download date moves only when a server
 * reply arrives, so a failed pass is retried from the same point.
 */
package com.quadano.service.sync;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.helper.ServerRequestHelper;
import com.quadano.component.thread.pool.ThreadPool;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CaseDO2;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.CaseRelateDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.PreserveDO2;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.model.more.PushDataDO;
import com.quadano.service.CaseClientService;
import com.quadano.service.CaseLogService;
import com.quadano.service.CaseRelateService;
import com.quadano.service.CaseService;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.ExecuteService;
import com.quadano.service.JudgeService;
import com.quadano.service.LawyerService;
import com.quadano.service.NonLawsuitService;
import com.quadano.service.PreserveService;
import com.quadano.service.RemindTimeService;
import com.quadano.service.SyncLastService;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

@Deprecated
public class SyncManager {
	private boolean isRuning=false;
	/**
	 * 1000*60 = 60000 milliseconds: one minute between submissions in syncForeach.
	 */
	private long syncIntervalTime=1000*60;
	
	private Context context;
	/**
	 * These service fields stay null until runBefore assigns them at the start of a pass, and they
	 * are reassigned on every pass; pushOneDate and importDatas use them without null checks.
	 */
	CaseService caseServcie;
	CaseClientService caseClientService;
	CaseRelateService caseRelateService;
	CaseLogService caseLogService;
	ChargeRecordService chargeRecordService;
	ExecuteService executeService;
	JudgeService judgeService;
	NonLawsuitService nonLawsuitService;
	PreserveService preserveService;
	RemindTimeService remindTimeService;
	LawyerService lawyerService;
	SyncLastService syncTimeService;
	public SyncManager(Context context) {
		this.context=context;
	}
	private Context getContext(){
		return this.context;
	}
	/**
	 * Starts a plain thread that never exits, so calling this twice starts two independent loops.
	 */
	public void syncForeach(){
	  new Thread(){
			@Override
			public void run() {
				while(true){
					// syncOnce only queues the task and returns, so the sleep spaces out
					// submissions, not finished passes.
					syncOnce();
					try {
						Thread.sleep(syncIntervalTime);
					} catch (InterruptedException e) {
						// An interrupt is only printed and the loop goes on, so interrupting this
						// thread does not stop syncing.
						e.printStackTrace();
					}
				}
			}
	   }.start();
	}
	public void syncOnce(){
		ThreadPool.execute(new SyncCaseTask());
	}
	/**
	 * A single pass: it compares the server's and the client's last sync times, pushes local
	 * changes, fetches server changes, and records the download date.
	 */
	private class SyncCaseTask implements Runnable{
		@Override
		public void run() {
			//判断网络是否正常
			boolean isHasNetwork=NetworkHelper.detect(SyncManager.this.getContext());
			// With no network the pass does nothing: no services are opened and runnished is not
			// called, because the try/finally sits inside this branch.
			if(isHasNetwork){
				// This must come before the try, because lawyerService, used on the next lines, is
				// null until it is created here.
				runBefore();
				try {
					long lastSyncTimeInServer=ServerRequestHelper.getLastSyncTime(SyncManager.this.lawyerService.getLoginLawyerKey());
					// The stored download date string is converted to the same timestamp scale as
					// the server value so that the two can be compared; 0 is treated below as
					// never downloaded.
					long lastSyncTimeInClient=DateUtil.convertDateStrToUnixTimeStamp(syncTimeService.getLastDownSuccessDateByLawyerKey(SyncManager.this.lawyerService.getLoginLawyerKey()),"yyyy-MM-dd HH:mm:ss");
					// Stored when the server data has come, so edits made during the pass are pushed next time.
					String passStartDate=DateUtil.format("yyyy-MM-dd HH:mm:ss");
					// Example: client 1000 and server 900 take this branch. If the newest local
					// update is 1200, the pass pushes and fetches. If it is 1000 or 0, nothing is
					// sent or fetched in this pass.
					if(lastSyncTimeInClient!=0 && lastSyncTimeInClient>=lastSyncTimeInServer){
						long newestUpdateDate=caseServcie.getNewestUpdateDate();
						if(newestUpdateDate>0 &&newestUpdateDate>lastSyncTimeInClient){
							//本地有比上次同步更新的数据
							List<CaseDO> caseDos=caseServcie.getCaseByLastUpdateDate(SyncManager.this.lawyerService.getLoginLawyerKey(),DateUtil.convertUnixTimeStampToDateStr(lastSyncTimeInClient,"yyyy-MM-dd HH:mm:ss"));
							// The push stops at the first failed case and skips the download. The
							// stored date stays unchanged, so the same cases are selected and
							// pushed again on the next pass.
							boolean hasPushAll=true;
							if(caseDos!=null&&caseDos.size()>0){
								for (CaseDO caseDo : caseDos) {
									boolean isSuc=pushOneDate(caseDo);
									if(!isSuc){
										//推送失败
										hasPushAll=false;
										break;
									}
								}
							}
							if(hasPushAll){
								//是否推送了所有的数据到服务器
								String datasJson=ServerRequestHelper.fetchCaseInfosByLastSyncTime(SyncManager.this.lawyerService.getLoginLawyerKey(),lastSyncTimeInClient);
								importDatas(datasJson);
								// Only a null reply keeps the old date. An empty or blank reply
								// still advances it, even though importDatas writes nothing for
								// it.
								if(datasJson!=null) syncTimeService.upsertLastDownSuccessDate(SyncManager.this.lawyerService.getLoginLawyerKey(),passStartDate);
							}
							
						}
						
					}else{
						//			传给服务器，lastSyncTimeInClient,认为在lastSyncTimeInClient的data都同步了，服务器把更新日期大等于lastSyncTimeInClient的数据发过来
						List<CaseDO> caseDos=caseServcie.getCaseByLastUpdateDate(SyncManager.this.lawyerService.getLoginLawyerKey(),DateUtil.convertUnixTimeStampToDateStr(lastSyncTimeInClient,"yyyy-MM-dd HH:mm:ss"));
						// This branch runs when no download was recorded (client time 0) or the
						// server's sync time is newer. Here the push and fetch happen without
						// first checking the newest local update date.
						boolean hasPushAll=true;
						if(caseDos!=null&&caseDos.size()>0){
							for (CaseDO caseDo : caseDos) {
								boolean isSuc=pushOneDate(caseDo);
								if(!isSuc){
									//推送失败
									hasPushAll=false;
									break;
								}
							}
						}
						if(hasPushAll){
							//是否推送了所有的数据到服务器
							String datasJson=ServerRequestHelper.fetchCaseInfosByLastSyncTime(SyncManager.this.lawyerService.getLoginLawyerKey(),lastSyncTimeInClient);
							importDatas(datasJson);
							if(datasJson!=null) syncTimeService.upsertLastDownSuccessDate(SyncManager.this.lawyerService.getLoginLawyerKey(),passStartDate);
						}
					}
				} catch (JSONException e) {
					// A JSONException from the server calls ends the pass without updating the
					// stored date; the finally block still closes the services.
					e.printStackTrace();
				}finally{
					//结束后操作
					runnished();
				}
			}
		}
	}
	/**
	 * Builds one payload for a case with every related row and posts it. It returns true only when
	 * the server's reply map has ifSuc equal to 1.
	 */
	private boolean pushOneDate(CaseDO cas){
		PushDataDO pushDataDO=new PushDataDO();
		String caseDoJson=JsonUtil.toJSON(cas);
		pushDataDO.setCaseDoJson(caseDoJson);
		
		String caseKey=cas.getCaseKey();
		// Each child collection becomes a list of separate JSON strings, one per row. A null or
		// empty service result gives an empty list, so the list fields are always set.
		List<CaseClientDO> caseClients=caseClientService.getCaseClientsByCaseKey(caseKey);
		List<String> caseClientsList=new ArrayList<String>();
		if(caseClients!=null && caseClients.size()>0){
			for(CaseClientDO bean: caseClients){
				caseClientsList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseClientsList(caseClientsList);
		
		List<CaseRelateDO> caseRelates=caseRelateService.getCaseRelateByCaseKey(caseKey);
		List<String> caseRelatesList=new ArrayList<String>();
		if(caseRelates!=null && caseRelates.size()>0){
			for(CaseRelateDO bean: caseRelates){
				caseRelatesList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseRelatesList(caseRelatesList);
		
		List<ChargeRecordDO> chargeRecords=chargeRecordService.getChargeRecordByCaseKey(caseKey);
		List<String> chargeRecordsList=new ArrayList<String>();
		if(chargeRecords!=null && chargeRecords.size()>0){
			for(ChargeRecordDO bean: chargeRecords){
				chargeRecordsList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseChargeRecordsList(chargeRecordsList);
		
		List<CaseLogDO> caseLogs=caseLogService.getAllCaseLogListByPage(caseKey);
		List<String> caseLogsList=new ArrayList<String>();
		if(caseLogs!=null && caseLogs.size()>0){
			for(CaseLogDO bean: caseLogs){
				caseLogsList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseLogsList(caseLogsList);
		
		List<JudgeDO> judges=judgeService.getJudgeByCaseKey(caseKey);
		List<String> judgesList=new ArrayList<String>();
		if(judges!=null && judges.size()>0){
			for(JudgeDO bean: judges){
				judgesList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseJudgeList(judgesList);
		
		// Execute, preserve and non-lawsuit are single rows per case. When one is absent, its JSON
		// field is left unset rather than sent empty.
		ExecuteDO executeDo=executeService.getExecuteByCaseKey(caseKey);
		if(executeDo!=null){
			pushDataDO.setCaseExecuteJson(JsonUtil.toJSON(executeDo));
		}
		
		PreserveDO preserveDo=preserveService.getPreserveByCaseKey(caseKey);
		if(preserveDo!=null){
			pushDataDO.setCasePreserveJson(JsonUtil.toJSON(preserveDo));
		}
		
		NonLawsuitDO nonLawsuitDo=nonLawsuitService.getNonLawsuitByCaseKey(caseKey);
		if(nonLawsuitDo!=null){
			pushDataDO.setCaseNonLawsuitJson(JsonUtil.toJSON(nonLawsuitDo));
		}
		
		List<RemindTimeDO> remindTimes=remindTimeService.getRemindsTimeByCaseKey(caseKey,null);
		List<String> remindTimesList=new ArrayList<String>();
		if(remindTimes!=null && remindTimes.size()>0){
			for(RemindTimeDO bean: remindTimes){
				remindTimesList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseRemindTimeList(remindTimesList);
		
		// The payload already holds JSON strings, and it is serialized once more, so the nested
		// rows reach the server as string values inside one object.
		String postJson=JsonUtil.toJSON(pushDataDO);
		
		boolean pushSuc=false;
		try {
			Map<String,Object> result=ServerRequestHelper.pushOneCaseInfos(lawyerService.getLoginLawyerKey(),postJson);
			if(result!=null){
				// Example: a value of 1 or "1" becomes "1", then 1, and the push counts as done; 0
				// keeps false. With no ifSuc entry the concatenation gives "null", and parseInt
				// throws NumberFormatException, which this catch does not handle.
				int ifSuc=Integer.parseInt(result.get("ifSuc")+"");
				if(1==ifSuc){
					pushSuc=true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pushSuc;
	}
	/**
	 * Writes the server's reply to the local tables. The reply is a JSON array with one element
	 * per case, and each element carries the case and its child rows under the same keys that
	 * pushOneDate fills.
	 */
	private void importDatas(String datasJson) {
		if(StringUtil.isNullOrBlank(datasJson)) return;
		try{
			List<String> list=new ArrayList<String>();
			// Each top-level element must be a string that holds a JSON object, because of the
			// cast to String below; an object element would fail that cast.
			JSONArray array=(JSONArray) JSONArray.parse(datasJson);
			if(array!=null && array.size()>0){
				for(Object obj:array){
					JSONObject kk=JSONObject.parseObject((String) obj);
					// Parsing and re-serializing gives one object string per record, which the
					// next loop parses again.
					list.add(kk.toJSONString());
				}
			}
			
			if(list!=null &&list.size()>0){
				
				for(String ppp:list){
					if(StringUtil.isNullOrBlank(ppp))continue;
					JSONObject obj=(JSONObject) JSONObject.parse(ppp);
					if(obj==null) continue;
					
					String caseDoJson=obj.getString("caseDoJson");
					CaseDO2 caseDo=JsonUtil.parseObject(caseDoJson, CaseDO2.class);
					
					List<String> caseClientsJsons=new ArrayList<String>();
					String caseClientStr=obj.getString("caseClientsList");
					// Unlike the top level, these child arrays must hold JSON objects and not
					// strings, because each element is cast to JSONObject. A null array result is
					// skipped.
					JSONArray caseClientsJsonsArray=JSONArray.parseArray(caseClientStr);
					if(caseClientsJsonsArray!=null && caseClientsJsonsArray.size()>0){
						for(Object o:caseClientsJsonsArray){
							caseClientsJsons.add(((JSONObject)o).toJSONString());
						}
					}
					if(caseClientsJsons!=null&&caseClientsJsons.size()>0){
						//客户表
						for (String string : caseClientsJsons) {
							CaseClientDO bean=JsonUtil.parseObject(string, CaseClientDO.class);
							caseClientService.upsert(bean);
						}
					}
					List<String> caseRelatesJsons=new ArrayList<String>();
					String caseRelatesStr=obj.getString("caseRelatesList");
					JSONArray caseRelatesJsonsArray=JSONArray.parseArray(caseRelatesStr);
					if(caseRelatesJsonsArray!=null&&caseRelatesJsonsArray.size()>0){
						for(Object o:caseRelatesJsonsArray){
							caseRelatesJsons.add(((JSONObject)o).toJSONString());
						}
					}
					if(caseRelatesJsons!=null&&caseRelatesJsons.size()>0){
						//案件关联案件表
						for (String string : caseRelatesJsons) {
							CaseRelateDO bean=JsonUtil.parseObject(string, CaseRelateDO.class);
							caseRelateService.upsert(bean);
						}
					}
					List<String> caseLogsJsons=new ArrayList<String>();
					String caseLogsStr=obj.getString("caseLogsList");
					JSONArray caseLogsJsonsArray=JSONArray.parseArray(caseLogsStr);
					if(caseLogsJsonsArray!=null &&caseLogsJsonsArray.size()>0){
						for(Object o:caseLogsJsonsArray){
							caseLogsJsons.add(((JSONObject)o).toJSONString());
						}
					}
					if(caseLogsJsons!=null && caseLogsJsons.size()>0){
						//案件大事记
						for (String string : caseLogsJsons) {
							CaseLogDO bean=JsonUtil.parseObject(string, CaseLogDO.class);
							caseLogService.upsert(bean);
						}
					}
					List<String> caseChargeRecordsJsons=new ArrayList<String>();
					String caseChargeRecordsStr=obj.getString("caseChargeRecordsList");
					JSONArray caseChargeRecordsJsonsArray=JSONArray.parseArray(caseChargeRecordsStr);
					if(caseChargeRecordsJsonsArray!=null&&caseChargeRecordsJsonsArray.size()>0){
						for(Object o:caseChargeRecordsJsonsArray){
							caseChargeRecordsJsons.add(((JSONObject)o).toJSONString());
						}
					}
					if(caseChargeRecordsJsons!=null &&caseChargeRecordsJsons.size()>0){
						//对收费记录表的保存
						for (String string : caseChargeRecordsJsons) {
							// Only charge records, judges and reminders skip blank entries;
							// clients, relates and logs are parsed as they come.
							if(StringUtil.isNullOrBlank(string)){continue;}
							ChargeRecordDO bean=JsonUtil.parseObject(string, ChargeRecordDO.class);
							chargeRecordService.upsert(bean);
						}
					}
					//保存执行表
					String caseExecuteJson=obj.getString("caseExecuteJson");
					// Single-row fields are written only when the string is not blank; a missing
					// key leaves the local row untouched.
					if(!StringUtil.isNullOrBlank(caseExecuteJson)){
						ExecuteDO bean=JsonUtil.parseObject(caseExecuteJson, ExecuteDO.class);
						executeService.upsert(bean);
					}
					//对审判表的保存
					List<String> caseJudgesJson=new ArrayList<String>();
					String caseJudgesStr=obj.getString("caseJudgeList");
					JSONArray caseJudgesJsonArray=JSONArray.parseArray(caseJudgesStr);
					if(caseJudgesJsonArray!=null && caseJudgesJsonArray.size()>0){
						for(Object o:caseJudgesJsonArray){
							caseJudgesJson.add(((JSONObject)o).toJSONString());
						}
					}
					if(caseJudgesJson!=null&&caseJudgesJson.size()>0){
						for (String string : caseJudgesJson) {
							if(StringUtil.isNullOrBlank(string)) continue;
							JudgeDO bean=JsonUtil.parseObject(string, JudgeDO.class);
							judgeService.upsert(bean);
						}
					}
					//保存非诉
					String caseNonLawsuitJson=obj.getString("caseNonLawsuitJson");
					if(!StringUtil.isNullOrBlank(caseNonLawsuitJson)){
						NonLawsuitDO bean=JsonUtil.parseObject(caseNonLawsuitJson, NonLawsuitDO.class);
						nonLawsuitService.upsert(bean);
					}
					//保存保全
					String casePreserveJson=obj.getString("casePreserveJson");
					if(!StringUtil.isNullOrBlank(casePreserveJson)){
						// The preserve and case rows are read into PreserveDO2 and CaseDO2, not
						// the PreserveDO and CaseDO types that pushOneDate sends.
						PreserveDO2 bean=JsonUtil.parseObject(casePreserveJson,PreserveDO2.class);
						preserveService.upsert(bean);
					}
					//对提醒时间表的保存
					List<String> caseRemindTimesJson=new ArrayList<String>();
					String caseRemindTimesStr=obj.getString("caseRemindTimeList");
					JSONArray caseRemindTimesJsonArray=JSONArray.parseArray(caseRemindTimesStr);
					if(caseRemindTimesJsonArray!=null&& caseRemindTimesJsonArray.size()>0){
						for(Object o:caseRemindTimesJsonArray){
							caseRemindTimesJson.add(((JSONObject)o).toJSONString());
						}
					}
					if(caseRemindTimesJson!=null&&caseRemindTimesJson.size()>0){
						for (String string : caseRemindTimesJson) {
							if(StringUtil.isNullOrBlank(string))continue;
							RemindTimeDO bean=JsonUtil.parseObject(string, RemindTimeDO.class);
							remindTimeService.upsert(bean);
						}
					}
					//对案件表的插入
					caseServcie.upsert(caseDo);
				}
			}
			
		}catch(JSONException e){
			// An exception here leaves earlier upserts in place and skips the rest of the reply.
			// The caller still stores the new download date if the reply was not null.
			e.printStackTrace();
		}
	}
	/**
	 * Creates one service per table for this pass, each bound to the stored Context. They must be
	 * closed again by runnished.
	 */
	private void runBefore(){
		caseServcie	=new CaseService(getContext());
		caseClientService=new CaseClientService(getContext());
		caseRelateService=new CaseRelateService(getContext());
		caseLogService=new CaseLogService(getContext());
		chargeRecordService=new ChargeRecordService(getContext());
		executeService=new ExecuteService(getContext());
		judgeService=new JudgeService(getContext());
		nonLawsuitService=new NonLawsuitService(getContext());
		preserveService=new PreserveService(getContext());
		remindTimeService=new RemindTimeService(getContext());
		lawyerService=new LawyerService(getContext());
		syncTimeService=new SyncLastService(getContext());
	}
	/**
	 * Closes every service that runBefore created. The null checks let it run even if a field was
	 * never assigned.
	 */
	private void runnished(){
		if(caseServcie!=null){
			caseServcie.closeDB();
		}
		if(caseClientService!=null){
			caseClientService.closeDB();
		}
		if(caseRelateService!=null){
			caseRelateService.closeDB();
		}
		if(caseLogService!=null){
			caseLogService.closeDB();
		}
		if(chargeRecordService!=null){
			chargeRecordService.closeDB();
		}
		
		if(executeService!=null){
			executeService.closeDB();
		}
		if(judgeService!=null){
			judgeService.closeDB();
		}
		if(nonLawsuitService!=null){
			nonLawsuitService.closeDB();
		}
		if(preserveService!=null){
			preserveService.closeDB();
		}
		if(remindTimeService!=null){
			remindTimeService.closeDB();
		}
		if(lawyerService!=null){
			lawyerService.closeDB();
		}
		if(syncTimeService!=null){
			syncTimeService.closeDB();
		}
	}
}
