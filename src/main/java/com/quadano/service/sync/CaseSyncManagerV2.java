/*
 * Synchronizes one logged-in lawyer's cases and notes between the local database and the server,
 * in both directions. uploadCases and downloadCases each build a fresh set of per-table services
 * through runBefore and close them through runnished in a finally block, so the service fields are
 * shared state that is valid only inside one of those calls. Upload selects cases and notes
 * changed since the stored upload watermarks, sends each case with all its child records through
 * pushOneDate, and advances the watermark after every accepted push. Download asks the server for
 * changes since the download watermarks. It then hands the returned array to importDatas, which
 * upserts each case, note and child record, removes local children the server no longer lists, and
 * advances the download watermarks.
 */
package com.quadano.service.sync;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadano.component.helper.ServerRequestHelper;
import com.quadano.component.helper.UmengPluginHelper;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CaseDO2;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.CaseRelateDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.db.CheckDO;
import com.quadano.model.db.DetectDO;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.JudgePartDO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.model.db.NoteDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.PreserveDO2;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.model.more.PushDataDO;
import com.quadano.model.more.ResponseMsg;
import com.quadano.service.CaseClientService;
import com.quadano.service.CaseLogService;
import com.quadano.service.CaseRelateService;
import com.quadano.service.CaseService;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.CheckService;
import com.quadano.service.DetectService;
import com.quadano.service.ExecuteService;
import com.quadano.service.JudgePartService;
import com.quadano.service.JudgeService;
import com.quadano.service.LawyerService;
import com.quadano.service.NonLawsuitService;
import com.quadano.service.NoteService;
import com.quadano.service.PreserveService;
import com.quadano.service.RemindTimeService;
import com.quadano.service.SyncLastService;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Each public call replaces every service field and closes them all when it ends, so overlapping
 * calls on one instance would share and close the same service objects.
 */
public class CaseSyncManagerV2 {
	/**
	 * Supplied once at construction and passed to every service built in runBefore and to the
	 * error reporter; it is the only state kept between calls.
	 */
	private Context context;// 上下文

	/**
	 * No services are created here; they are built per call in runBefore, so constructing the
	 * manager opens no database.
	 */
	public CaseSyncManagerV2(Context context) {
		this.context = context;
	}

	private Context getContext() {
		return this.context;
	}

	/**
	 * Null until runBefore first runs; the fields are not cleared after runnished closes them, so
	 * every entry point must call runBefore before touching them.
	 */
	private CaseService caseServcie;// 案件服务
	private CaseClientService caseClientService;// 案件当事人服务
	private CaseRelateService caseRelateService;// 案件关联人服务
	private CaseLogService caseLogService;// 案件日志服务
	private ChargeRecordService chargeRecordService;// 收费记录服务
	private ExecuteService executeService;// 执行服务
	private JudgeService judgeService;// 审判服务
	private NonLawsuitService nonLawsuitService;// 非诉服务
	private PreserveService preserveService;// 保全服务
	private RemindTimeService remindTimeService;// 提醒时间
	private LawyerService lawyerService;// 律师相关
	/**
	 * Keeps the per-lawyer watermarks: the last uploaded and downloaded update dates for cases and
	 * for notes, plus the wall-clock time of the last full upload and download.
	 */
	private SyncLastService syncTimeService;// 同步时间服务
	private DetectService detectService;// 检验服务
	private CheckService checkService;// 鉴定服务
	private JudgePartService judgePartService;// 裁判文书服务
	private NoteService noteService;// 便签服务

	/**
	 * 上传案件
	 * 
	 * @return
	 */
	public ResponseMsg uploadCases() {
		// Called before the try block, so if a service constructor throws, the finally block with
		// runnished does not run and the exception reaches the caller.
		runBefore();
		// isSuc stays true unless a case push is rejected; caseNum is the number of cases
		// selected, and successNum counts the case pushes the server accepted.
		boolean isSuc = true;// 正常上传
		int caseNum = 0;// 案件数
		int successNum = 0;// 上传成功数
		try {
			// 获取最后上传的最后一次更新时间
			String lastUploadSuccessDate = syncTimeService.getLastUploadSuccessDateByLawyerKey(lawyerService
					.getLoginLawyerKey());

			// 根据时间获取案件信息
			List<CaseDO> cases = caseServcie.getCaseByLastUpdateDate(lawyerService.getLoginLawyerKey(),
					lastUploadSuccessDate);

			// 获取最后一次上传的便签
			String lastUploadNoteSuccessDate = syncTimeService
					.getLastUploadNoteSuccessDateByLawyerKey(lawyerService.getLoginLawyerKey());

			// 根据时间获得便签数据
			List<NoteDO> notes = noteService.getNoteByLastUpdateDate(lawyerService.getLoginLawyerKey(),
					lastUploadNoteSuccessDate);

			// 便签上传标志位
			boolean flag = true;

			// 上传逐一返回结果
			boolean response = false;

			// 如果没有案件数据就只上传便签
			boolean isOnlyUploadNote = false;

			// Each case is pushed on its own; only the first push carries the notes, so notes are
			// sent once per upload. Example: three cases and two notes give pushOneDate(case1,
			// notes), pushOneDate(case2, null), pushOneDate(case3, null).
			if (null != cases && cases.size() > 0) {// 如果存在案件数据
				caseNum = cases.size();
				for (CaseDO cas : cases) {
					// 如果是第一条数据则携带便签
					if (flag) {
						response = pushOneDate(cas, notes);
						flag = false;
					} else {
						response = pushOneDate(cas, null);
					}

					// 判断单个是否上传成功
					if (!response) {
						// Stops at the first rejected push; the case watermark keeps the update
						// date of the last accepted case, written inside pushOneDate, and the
						// failure message below is returned.
						isSuc = false;
						break;
					}

					// 上传成功数加一
					successNum++;
				}
			} else {// 没有案件就只上传便签
				// With no changed cases, pushOneDate gets a null case, so its case key stays null
				// for the child lookups and only the notes section matters.
				isOnlyUploadNote = true;
				if (null != notes && notes.size() > 0) {
					response = pushOneDate(null, notes);
				} else {
					// Nothing changed since either watermark; the finally block still closes the
					// services.
					return ResponseMsg.buildFail("\u6682\u65e0\u6848\u4ef6\u6216\u7b14\u8bb0\u53ef\u4e0a\u4f20", null);
				}
			}

			// 判断是否全部上传成功
			if (isSuc) {
				// 判断是否只上传便签
				if (isOnlyUploadNote) {// 只上传便签
					// 判断单个是否上传成功
					if (response) {
						// The case count here is always 0, because this branch runs only when no
						// cases were selected; the note count is appended after it.
						StringBuffer buffer = new StringBuffer(15);
						buffer.append("\u4e0a\u4f20\u5b8c\u6210\uff0c\u6848\u4ef6\u6570\u4e3a\uff1a" + caseNum);

						int nums = (null == notes ? 0 : notes.size());
						buffer.append("\uff0c\u7b14\u8bb0\u6570\u4e3a\uff1a" + nums);
						return ResponseMsg.buildSuccess(buffer.toString(), null);
					}
					// The single notes-only push was rejected or raised a JSONException inside
					// pushOneDate.
					return ResponseMsg.buildFail("\u4e0a\u4f20\u7b14\u8bb0\u8fc7\u7a0b\u4e2d\u53d1\u751f\u9519\u8bef,\u4e0a\u4f20\u4e2d\u6b62", null);
				} else {// 不是只上传便签
					// 更新上传时间
					syncTimeService.upsertLastUploadDate(lawyerService.getLoginLawyerKey(),
							DateUtil.getCurrDateStr("yyyy-MM-dd HH:mm:ss"));

					// Same message format as the notes-only branch, with the real case count.
					StringBuffer buffer = new StringBuffer(15);
					buffer.append("\u4e0a\u4f20\u5b8c\u6210\uff0c\u6848\u4ef6\u6570\u4e3a\uff1a" + caseNum);

					int nums = (null == notes ? 0 : notes.size());
					buffer.append("\uff0c\u7b14\u8bb0\u6570\u4e3a\uff1a" + nums);
					return ResponseMsg.buildSuccess(buffer.toString(), null);
				}
			} else {
				// Reached only after a case push failed; cases accepted before it stay uploaded
				// and are not re-selected next time if their update dates fall before the advanced
				// watermark.
				return ResponseMsg.buildFail("\u4e0a\u4f20\u6848\u4ef6\u8fc7\u7a0b\u4e2d\u53d1\u751f\u9519\u8bef,\u4e0a\u4f20\u4e2d\u6b62", null);
			}

		} catch (Exception e) {
			// Any other exception, such as a network failure or a non-numeric ifSuc, ends the
			// upload here; watermarks already written by accepted pushes are kept.
			UmengPluginHelper.reportError(this.context, e);
			Log.e("quadano-error", "\u4e0a\u4f20\u51fa\u73b0\u5f02\u5e38", e);
			return ResponseMsg.buildFail("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u7b49\u518d\u8bd5", null);
		} finally {
			runnished();
		}
	}

	/*--------------------------------------------------- 下载案件 --------------------------------------------------*/
	/**
	 * 下载案件
	 * 
	 * @return
	 */
	public ResponseMsg downloadCases() {
		// Same service lifecycle as uploadCases: built before the try, closed in finally.
		runBefore();
		try {
			// 最后一次下载案件的时间
			String lastDownSuccessDate = syncTimeService.getLastDownSuccessDateByLawyerKey(lawyerService
					.getLoginLawyerKey());

			// 最后一次下载便签的时间
			String lastDownNoteSuccessDate = syncTimeService.getLastDownNoteSuccessDateByLawyerKey(lawyerService
					.getLoginLawyerKey());

			// 将时间格式转换为时间戳
			long downCaseTime = DateUtil.convertDateStrToUnixTimeStamp(lastDownSuccessDate, "yyyy-MM-dd HH:mm:ss");
			// Both stored watermark strings are parsed with the pattern they were written in and
			// turned into Unix timestamps, which are what the server request takes.
			long downNoteTime = DateUtil.convertDateStrToUnixTimeStamp(lastDownNoteSuccessDate,
					"yyyy-MM-dd HH:mm:ss");

			// A single request returns both the cases changed after downCaseTime and the notes
			// changed after downNoteTime.
			String json = ServerRequestHelper.fetchCaseInfosByLastSyncTime2(lawyerService.getLoginLawyerKey(),
					downCaseTime, downNoteTime);

			// The reply is read as a generic map; only its data entry is used here.
			Map<String, Object> responseMsg = JsonUtil.parseObject(json, Map.class);
			if (null != responseMsg) {
				// String.valueOf turns a missing or JSON-null data entry into the text "null",
				// which the check below treats as empty. Example: a reply with data set to null
				// yields "null" and the nothing-to-download success message.
				String datasJson = String.valueOf(responseMsg.get("data"));
				ResponseMsg msg;
				if (!StringUtil.isNullOrBlank(datasJson) && !datasJson.toLowerCase().equals("null")) {

					Log.i("#####", "\u63d2\u5165\u6570\u636e" + datasJson);
					// importDatas returns either a success message or, after a JSONException, an
					// exception message; the per-case and per-note watermarks are written inside
					// it as records are stored.
					msg = importDatas(datasJson);
					// The overall download time is written only when the import reports ifSuc
					// equal to 1, so a failed import leaves it unchanged.
					if (null != msg) {
						// 如果全部插入成功则更新时间戳
						if (msg.getIfSuc() == 1) {
							// 更新下载时间
							syncTimeService.upsertLastDowndDate(lawyerService.getLoginLawyerKey(),
									DateUtil.getCurrDateStr("yyyy-MM-dd HH:mm:ss"));
						}
					}
				} else {
					return ResponseMsg.buildSuccess("\u6682\u65e0\u6848\u4ef6\u6216\u7b14\u8bb0\u4e0b\u8f7d", null);
				}
				// Returned as produced by importDatas, including its exception message.
				return msg;
			} else {
				// The reply could not be parsed into a map.
				return ResponseMsg.buildFail("\u62b1\u6b49\uff0c\u4e0b\u8f7d\u6570\u636e\u5931\u8d25\uff0c\u4e91\u7aef\u65e0\u53cd\u5e94\u3002", null);
			}
		} catch (Exception e) {
			Log.e("quadano-error", "\u540c\u6b65\u6570\u636e\u51fa\u73b0\u5f02\u5e38\uff01", e);
			UmengPluginHelper.reportError(getContext(), e);
			return ResponseMsg.buildFail("\u4e0b\u8f7d\u5931\u8d25", null);
		} finally {
			runnished();
		}
	}

	/**
	 * 逐一上传数据
	 * 
	 * @param cas
	 * @param notes
	 * @return
	 */
	private boolean pushOneDate(CaseDO cas, List<NoteDO> notes) {
		// Builds one PushDataDO holding the case and every child table for its case key, sends it,
		// and advances the upload watermarks only when the server answers with ifSuc 1; returns
		// false for any other reply or a JSONException.
		PushDataDO pushDataDO = new PushDataDO();

		// Stays null when only notes are pushed; the child lookups below still run with this null
		// key.
		String caseKey = null;
		if (null != cas) {
			caseKey = cas.getCaseKey();
			String caseDoJson = JsonUtil.toJSON(cas);
			pushDataDO.setCaseDoJson(caseDoJson);
		}

		// Each list-type child is serialized row by row, so the payload carries lists of JSON
		// strings; a table with no rows is sent as an empty list rather than left out.
		List<CaseClientDO> caseClients = caseClientService.getCaseClientsByCaseKey(caseKey);
		List<String> caseClientsList = new ArrayList<>();
		if (null != caseClients && caseClients.size() > 0) {
			for (CaseClientDO bean : caseClients) {
				caseClientsList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseClientsList(caseClientsList);

		List<CaseRelateDO> caseRelates = caseRelateService.getCaseRelateByCaseKey(caseKey);
		List<String> caseRelatesList = new ArrayList<>();
		if (null != caseRelates && caseRelates.size() > 0) {
			for (CaseRelateDO bean : caseRelates) {
				caseRelatesList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseRelatesList(caseRelatesList);

		List<ChargeRecordDO> chargeRecords = chargeRecordService.getChargeRecordByCaseKey(caseKey);
		List<String> chargeRecordsList = new ArrayList<>();
		if (null != chargeRecords && chargeRecords.size() > 0) {
			for (ChargeRecordDO bean : chargeRecords) {
				chargeRecordsList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseChargeRecordsList(chargeRecordsList);

		// Fetches the whole log list for the case through the paging method, with no page
		// arguments given.
		List<CaseLogDO> caseLogs = caseLogService.getAllCaseLogListByPage(caseKey);
		List<String> caseLogsList = new ArrayList<>();
		if (null != caseLogs && caseLogs.size() > 0) {
			for (CaseLogDO bean : caseLogs) {
				caseLogsList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseLogsList(caseLogsList);

		List<JudgeDO> judges = judgeService.getJudgeByCaseKey(caseKey);
		List<String> judgesList = new ArrayList<>();
		if (null != judges && judges.size() > 0) {
			for (JudgeDO bean : judges) {
				judgesList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseJudgeList(judgesList);

		// Execute, preserve and non-lawsuit data are single records; their JSON field is set only
		// when a record exists and is otherwise left unset.
		ExecuteDO executeDo = executeService.getExecuteByCaseKey(caseKey);
		if (null != executeDo) {
			pushDataDO.setCaseExecuteJson(JsonUtil.toJSON(executeDo));
		}

		PreserveDO preserveDo = preserveService.getPreserveByCaseKey(caseKey);
		if (null != preserveDo) {
			pushDataDO.setCasePreserveJson(JsonUtil.toJSON(preserveDo));
		}

		NonLawsuitDO nonLawsuitDo = nonLawsuitService.getNonLawsuitByCaseKey(caseKey);
		if (null != nonLawsuitDo) {
			pushDataDO.setCaseNonLawsuitJson(JsonUtil.toJSON(nonLawsuitDo));
		}

		List<RemindTimeDO> remindTimes = remindTimeService.getRemindsTimeByCaseKey(caseKey, null);
		List<String> remindTimesList = new ArrayList<>();
		if (null != remindTimes && remindTimes.size() > 0) {
			for (RemindTimeDO bean : remindTimes) {
				remindTimesList.add(JsonUtil.toJSON(bean));
			}
		}
		pushDataDO.setCaseRemindTimeList(remindTimesList);

		List<DetectDO> detects = detectService.getDetectListByCaseKey(caseKey);
		List<String> detectList = new ArrayList<>();
		if (null != detects && detects.size() > 0) {
			for (DetectDO detect : detects) {
				detectList.add(JsonUtil.toJSON(detect));
			}
		}
		pushDataDO.setCaseDetectList(detectList);

		List<CheckDO> checks = checkService.getCheckListByCaseKey(caseKey);
		List<String> checkList = new ArrayList<>();
		if (null != checks && checks.size() > 0) {
			for (CheckDO check : checks) {
				checkList.add(JsonUtil.toJSON(check));
			}
		}
		pushDataDO.setCaseCheckList(checkList);

		List<JudgePartDO> judgeParts = judgePartService.getJudgePartByCaseKeyAndType(caseKey, null);
		List<String> judgePartsList = new ArrayList<>();
		if (null != judgeParts && judgeParts.size() > 0) {
			for (JudgePartDO judgePart : judgeParts) {
				judgePartsList.add(JsonUtil.toJSON(judgePart));
			}
		}
		pushDataDO.setJudgePartList(judgePartsList);

		// Notes are sent as JSON objects rather than strings; each one is wrapped in a NoteData
		// holding the note and the clients linked to its note key.
		if (null != notes && notes.size() > 0) {
			JSONArray noteList = new JSONArray();
			for (NoteDO note : notes) {
				// NoteData is an inner class, so it has to be created through the pushDataDO
				// instance.
				PushDataDO.NoteData noteData = pushDataDO.new NoteData();
				// Serializing and reparsing turns the bean into a JSONObject with the same fields.
				JSONObject noteJSONObject = JSONObject.parseObject(JSONObject.toJSONString(note));
				noteData.setNote(noteJSONObject);
				JSONArray noteClientsArray = new JSONArray();

				List<CaseClientDO> noteClients = caseClientService.getNoteClients(note.getNoteKey());
				if (null != noteClients && noteClients.size() > 0) {
					for (CaseClientDO ccdo : noteClients) {
						JSONObject CaseClientDOJSONObject = JSONObject.parseObject(JSONObject.toJSONString(ccdo));
						noteClientsArray.add(CaseClientDOJSONObject);
						// Set only when the note has at least one client, so a note without
						// clients carries no noteClients array.
						noteData.setNoteClients(noteClientsArray);
					}
				}
				JSONObject noteDataJSONObject = JSONObject.parseObject(JSONObject.toJSONString(noteData));
				noteList.add(noteDataJSONObject);
			}
			pushDataDO.setNoteList(noteList);
		}

		// The whole payload, nested lists included, is serialized once and sent as one request
		// body.
		String postJson = JsonUtil.toJSON(pushDataDO);

		try {
			Map<String, Object> result = ServerRequestHelper.pushOneCaseInfosV2(lawyerService.getLoginLawyerKey(),
					postJson);
			// ifSuc is read through string conversion; a missing key gives "null", and
			// Integer.parseInt then throws NumberFormatException, which is not caught here and
			// reaches the caller's catch.
			if (null != result && (1 == Integer.parseInt(result.get("ifSuc") + ""))) {
				if (null != cas) {
					// Moves the case watermark to this case's update date, so the next upload only
					// selects cases changed after it.
					syncTimeService.upsertLastUploadSuccessDate(lawyerService.getLoginLawyerKey(), cas.getUpdateDate());
				}

				if (null != notes && notes.size() > 0) {
					// The note watermark takes the update date of the last note in list order, so
					// it relies on the order returned by getNoteByLastUpdateDate.
					syncTimeService.upsertLastUploadNoteSuccessDate(lawyerService.getLoginLawyerKey(), notes.get(notes
							.size() - 1).getUpdateDate());
				}

				return true;
			}
		} catch (JSONException e) {
			// Logged and reported, then falls through to return false, which the caller treats as
			// a rejected push.
			Log.e("quadano-error", "\u63a8\u9001\u6570\u636e\u51fa\u73b0\u5f02\u5e38\u3002", e);
			UmengPluginHelper.reportError(getContext(), e);
		}

		return false;
	}

	/**
	 * 数据导入
	 * 
	 * @param datasJson
	 * @return
	 */
	private ResponseMsg importDatas(String datasJson) {
		// Returns a nothing-to-download success for blank or empty input, a success with case and
		// note counts after import, or an exception message after a JSONException; other
		// exceptions go to the caller.
		ResponseMsg msg = null;
		if (!StringUtil.isNullOrBlank(datasJson)) {
			try {

				// 记录案件数量
				int caseNum = 0;
				// 记录便签数量
				int noteNum = 0;

				List<String> list = new ArrayList<>();
				// The data array holds JSON strings, each cast to String and reparsed; an element
				// that is already an object fails the cast with ClassCastException, which
				// propagates out.
				JSONArray array = (JSONArray) JSONArray.parse(datasJson);
				if (null != array && array.size() > 0) {
					for (Object obj : array) {
						JSONObject jsonObj = JSONObject.parseObject((String) obj);
						list.add(jsonObj.toJSONString());
					}
				}

				// 插入数据库
				if (null != list && list.size() > 0) {
					for (String str : list) {
						// 不存在数据则进行下一次
						if (StringUtil.isNullOrBlank(str)) {
							continue;
						}

						// Each element may hold a case section, a note section, or both, and the
						// two are handled independently.
						JSONObject jsonObj = (JSONObject) JSONObject.parse(str);
						if (null != jsonObj) {
							/*----------------------------------------------- 插入案件 -----------------------------------------------*/

							String caseDoJson = jsonObj.getString("caseDoJson");
							// Without caseDoJson the case section is skipped and only the notes of
							// this element are imported.
							if (null != caseDoJson) {
								caseNum++;
								// The parsed case's lawyer key and case key scope every delete
								// below; the case row itself is stored only after all its
								// children.
								CaseDO2 caseDo = JsonUtil.parseObject(caseDoJson, CaseDO2.class);

								/*--------------------------------------- 插入案件相关的各个当事人 ---------------------------------------*/
								// 需要插入的当事人
								List<String> caseClientsJsons = new ArrayList<>();

								// 当事人数组
								String caseClientStr = jsonObj.getString("caseClientsList");
								JSONArray caseClientsJsonsArray = JSONArray.parseArray(caseClientStr);

								if (caseClientsJsonsArray != null && caseClientsJsonsArray.size() > 0) {
									for (Object obj : caseClientsJsonsArray) {
										String caseClientsJson = ((JSONObject) obj).toJSONString();
										caseClientsJsons.add(caseClientsJson);
									}
								}

								// Children are merged by key: each server row is upserted and its
								// key collected, then deleteByServerKeys gets the lawyer, the case
								// and the set of kept keys. Example: local clients A, B, C and
								// server clients A, C give upserts of A and C and a delete call
								// with the set {A, C}.
								if (caseClientsJsons != null) {
									Set<String> serverKeys = new HashSet<>();
									for (String string : caseClientsJsons) {
										CaseClientDO bean = JsonUtil.parseObject(string, CaseClientDO.class);
										serverKeys.add(bean.getClientKey());
										caseClientService.upsert(bean);
									}
									caseClientService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											serverKeys);
								}
								/*----------------- 插入案件相关当事人 end -----------------*/

								/*--------------------------------------- 插入案件相关的关联关系 ---------------------------------------*/

								// 需要插入的关联人
								List<String> caseRelatesJsons = new ArrayList<>();

								// 关联人数组
								String caseRelatesStr = jsonObj.getString("caseRelatesList");
								JSONArray caseRelatesJsonsArray = JSONArray.parseArray(caseRelatesStr);

								if (caseRelatesJsonsArray != null && caseRelatesJsonsArray.size() > 0) {
									for (Object obj : caseRelatesJsonsArray) {
										String caseRelatesJson = ((JSONObject) obj).toJSONString();
										caseRelatesJsons.add(caseRelatesJson);
									}
								}

								// Same merge rule as the clients, keyed by relate key.
								if (caseRelatesJsons != null) {
									Set<String> serverKeys = new HashSet<>();
									for (String string : caseRelatesJsons) {
										CaseRelateDO bean = JsonUtil.parseObject(string, CaseRelateDO.class);
										serverKeys.add(bean.getRelateKey());
										caseRelateService.upsert(bean);
									}
									caseRelateService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											serverKeys);
								}
								/*----------------- 插入案件相关关联关系 end -----------------*/

								/*--------------------------------------- 插入案件相关的日志 ---------------------------------------*/

								// 需要插入的日志
								List<String> caseLogsJsons = new ArrayList<>();

								// 日志数组
								String caseLogsStr = jsonObj.getString("caseLogsList");
								JSONArray caseLogsJsonsArray = JSONArray.parseArray(caseLogsStr);

								if (caseLogsJsonsArray != null && caseLogsJsonsArray.size() > 0) {
									for (Object obj : caseLogsJsonsArray) {
										String caseLogsJson = ((JSONObject) obj).toJSONString();
										caseLogsJsons.add(caseLogsJson);
									}
								}

								// Same merge rule, keyed by case log key.
								if (caseLogsJsons != null) {
									Set<String> serverKeys = new HashSet<>();
									for (String string : caseLogsJsons) {
										CaseLogDO bean = JsonUtil.parseObject(string, CaseLogDO.class);
										serverKeys.add(bean.getCaseLogKey());
										caseLogService.upsert(bean);
									}
									caseLogService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											serverKeys);
								}
								/*----------------- 插入案件相关日志 end -----------------*/

								/*--------------------------------------- 插入案件相关的收费记录 ---------------------------------------*/

								// 删除所有的收费记录
								chargeRecordService.deleteChargeRecordsByCaseKey(caseDo.getCaseKey());

								// 需要插入的收费记录
								List<String> caseChargeRecordsJsons = new ArrayList<>();

								// 收费记录数组
								String caseChargeRecordsStr = jsonObj.getString("caseChargeRecordsList");
								// All local charge records of the case are deleted first, then the
								// server's are upserted; the key-based delete below runs as well
								// with the keys actually stored.
								JSONArray caseChargeRecordsJsonsArray = JSONArray.parseArray(caseChargeRecordsStr);

								if (caseChargeRecordsJsonsArray != null && caseChargeRecordsJsonsArray.size() > 0) {
									for (Object obj : caseChargeRecordsJsonsArray) {
										String caseChargeRecordsJson = ((JSONObject) obj).toJSONString();
										caseChargeRecordsJsons.add(caseChargeRecordsJson);
									}
								}

								if (caseChargeRecordsJsons != null) {
									Set<String> serverKeys = new HashSet<>();
									for (String string : caseChargeRecordsJsons) {
										if (!StringUtil.isNullOrBlank(string)) {
											// Each charge record is parsed and stored on its own,
											// so one bad record is logged and skipped without
											// stopping the import.
											try {
												ChargeRecordDO bean = JsonUtil
														.parseObject(string, ChargeRecordDO.class);
												if (null != bean) {
													serverKeys.add(bean.getChargeRecordKey());
													chargeRecordService.upsert(bean);
												}
											} catch (Exception e) {
												Log.e("quadano-error", "\u63d2\u5165\u6570\u636e\u6210\u529f\u3002", e);
											}
										}
									}

									chargeRecordService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											serverKeys);
								}
								/*----------------- 插入案件相关收费记录 end -----------------*/

								/*--------------------------------------- 插入案件相关的执行 ---------------------------------------*/

								// 需要插入的执行
								String caseExecuteJson = jsonObj.getString("caseExecuteJson");

								// Single-record children follow a present-or-delete rule: a
								// non-blank JSON is upserted, a blank or missing one deletes the
								// local record for this lawyer and case.
								if (!StringUtil.isNullOrBlank(caseExecuteJson)) {
									ExecuteDO bean = JsonUtil.parseObject(caseExecuteJson, ExecuteDO.class);
									executeService.upsert(bean);
								} else {
									executeService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey());
								}
								/*----------------- 插入案件相关执行 end -----------------*/

								/*--------------------------------------- 插入案件相关审判数据 ---------------------------------------*/

								// 需要插入的审判数据
								List<String> caseJudgesJson = new ArrayList<>();

								// 审判数据
								String caseJudgesStr = jsonObj.getString("caseJudgeList");
								JSONArray caseJudgesJsonArray = JSONArray.parseArray(caseJudgesStr);
								if (caseJudgesJsonArray != null && caseJudgesJsonArray.size() > 0) {
									for (Object obj : caseJudgesJsonArray) {
										String caseJudgesJson1 = ((JSONObject) obj).toJSONString();
										caseJudgesJson.add(caseJudgesJson1);
									}
								}

								// Same merge rule, skipping blank entries, keyed by judge key.
								if (caseJudgesJson != null) {
									Set<String> serverKeys = new HashSet<>();
									for (String string : caseJudgesJson) {
										if (!StringUtil.isNullOrBlank(string)) {
											JudgeDO bean = JsonUtil.parseObject(string, JudgeDO.class);
											serverKeys.add(bean.getJudgeKey());
											judgeService.upsert(bean);
										}
									}
									judgeService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											serverKeys);
								}
								/*----------------- 插入案件相关审判数据 end -----------------*/

								/*--------------------------------------- 插入案件相关的非诉数据 ---------------------------------------*/

								// 需要插入的非诉
								String caseNonLawsuitJson = jsonObj.getString("caseNonLawsuitJson");

								if (!StringUtil.isNullOrBlank(caseNonLawsuitJson)) {
									NonLawsuitDO bean = JsonUtil.parseObject(caseNonLawsuitJson, NonLawsuitDO.class);
									nonLawsuitService.upsert(bean);
								} else {
									nonLawsuitService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey());
								}
								/*----------------- 插入案件相关的非诉数据 end -----------------*/

								/*--------------------------------------- 插入案件相关的保全数据 ---------------------------------------*/

								// 需要插入的保全
								String casePreserveJson = jsonObj.getString("casePreserveJson");

								if (!StringUtil.isNullOrBlank(casePreserveJson)) {
									// Parsed as PreserveDO2, while the upload side serializes
									// PreserveDO.
									PreserveDO2 bean = JsonUtil.parseObject(casePreserveJson, PreserveDO2.class);
									preserveService.upsert(bean);
								} else {
									preserveService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey());
								}
								/*----------------- 插入案件相关的保全数据 end -----------------*/

								/*--------------------------------------- 插入案件相关的提醒时间数据 ---------------------------------------*/

								// 需要插入的提醒时间
								List<String> caseRemindTimesJson = new ArrayList<>();

								// 提醒时间数据
								String caseRemindTimesStr = jsonObj.getString("caseRemindTimeList");
								JSONArray caseRemindTimesJsonArray = JSONArray.parseArray(caseRemindTimesStr);
								if (caseRemindTimesJsonArray != null && caseRemindTimesJsonArray.size() > 0) {
									for (Object obj : caseRemindTimesJsonArray) {
										String caseRemindTimesJson1 = ((JSONObject) obj).toJSONString();
										caseRemindTimesJson.add(caseRemindTimesJson1);
									}
								}

								// Same merge rule, keyed by remind time key.
								if (caseRemindTimesJson != null) {
									Set<String> serverKeys = new HashSet<>();
									for (String string : caseRemindTimesJson) {
										if (!StringUtil.isNullOrBlank(string)) {
											RemindTimeDO bean = JsonUtil.parseObject(string, RemindTimeDO.class);
											serverKeys.add(bean.getRemindTimeKey());
											remindTimeService.upsert(bean);
										}
									}
									remindTimeService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											serverKeys);
								}
								/*----------------- 插入案件相关的提醒时间数据 end -----------------*/

								/*--------------------------------------- 插入案件相关的检测数据 ---------------------------------------*/

								// 需要插入的检测数据
								List<String> caseDetects = new ArrayList<>();

								// 检测数据
								JSONArray caseDetectsArray = JSONArray.parseArray(jsonObj.getString("caseDetectList"));
								if (null != caseDetectsArray && caseDetectsArray.size() > 0) {
									for (Object ad : caseDetectsArray) {
										caseDetects.add(((JSONObject) ad).toJSONString());
									}
								}

								// Same merge rule, keyed by detect key.
								if (null != caseDetects) {
									Set<String> serverKeys = new HashSet<>();
									for (String string : caseDetects) {
										if (!StringUtil.isNullOrBlank(string)) {
											DetectDO bean = JsonUtil.parseObject(string, DetectDO.class);
											serverKeys.add(bean.getDetectKey());
											detectService.upsert(bean);
										}
									}
									detectService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											serverKeys);
								}
								/*----------------- 插入案件相关的检测数据 end -----------------*/

								/*--------------------------------------- 插入案件相关的鉴定数据 ---------------------------------------*/

								// 需要插入的鉴定数据
								List<String> caseChecks = new ArrayList<>();

								// 鉴定数据
								JSONArray caseChecksArray = JSONArray.parseArray(jsonObj.getString("caseCheckList"));
								if (null != caseChecksArray && caseChecksArray.size() > 0) {
									for (Object ad : caseChecksArray) {
										caseChecks.add(((JSONObject) ad).toJSONString());
									}
								}

								// Same merge rule, keyed by check key.
								if (null != caseChecks) {
									Set<String> serverKeys = new HashSet<>();
									for (String string : caseChecks) {
										if (!StringUtil.isNullOrBlank(string)) {
											CheckDO bean = JsonUtil.parseObject(string, CheckDO.class);
											serverKeys.add(bean.getCheckKey());
											checkService.upsert(bean);
										}
									}
									checkService.deleteByServerKeys(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											serverKeys);
								}
								/*----------------- 插入案件相关的鉴定数据 end -----------------*/

								/*--------------------------------------- 插入案件相关的裁判文书数据 ---------------------------------------*/

								// 需要插入的裁判文书
								List<String> judgeParts = new ArrayList<>();

								// 裁判文书数据
								JSONArray judgePartsArray = JSONArray.parseArray(jsonObj.getString("judgePartList"));
								// Unlike the other lists, the delete below runs only when the
								// server sent at least one judge part, so an empty or missing list
								// leaves local judge parts untouched.
								if (null != judgePartsArray) {
									for (Object jpa : judgePartsArray) {
										judgeParts.add(((JSONObject) jpa).toJSONString());
									}
								}

								if (null != judgeParts && judgeParts.size() > 0) {
									Set<String> newKeys = new HashSet<>();
									for (String judgePartJson : judgeParts) {
										if (!StringUtil.isNullOrBlank(judgePartJson)) {
											JudgePartDO bean = JsonUtil.parseObject(judgePartJson, JudgePartDO.class);
											newKeys.add(bean.getJudgePartKey());
											judgePartService.upsert(bean);
										}
									}
									judgePartService.deleteServerJudgePart(caseDo.getLawyerKey(), caseDo.getCaseKey(),
											newKeys);
								}
								/*----------------- 插入案件相关的裁判文书数据 end -----------------*/

								if (caseServcie.upsert(caseDo)) {
									// The case row is upserted last, and the case download
									// watermark moves to this case's update date only if the
									// upsert succeeds; an exception while storing children leaves
									// both unchanged.
									syncTimeService.upsertLastDownSuccessDate(caseDo.getLawyerKey(),
											caseDo.getUpdateDate());
								}
							}
							/*----------------------------------------------- 插入案件 end -----------------------------------------------*/

							/*----------------------------------------------- 插入便签 -----------------------------------------------*/

							// 存储便签数据
							List<String> notes = new ArrayList<>();
							// 存储便签当事人数据
							List<JSONArray> noteClients = new ArrayList<>();
							// The note section runs for every element, whether or not it carried a
							// case.
							JSONArray notesArray = JSONArray.parseArray(jsonObj.getString("noteList"));
							if (notesArray != null && notesArray.size() > 0) {
								for (Object na : notesArray) {
									// Notes and their client arrays are kept in parallel lists at
									// the same index; noteClients is null for a note that was sent
									// without clients.
									notes.add(((JSONObject) na).getJSONObject("note").toJSONString());
									noteClients.add(((JSONObject) na).getJSONArray("noteClients"));
								}
							}

							if (null != notes && notes.size() > 0) {
								Set<String> newKeys = new HashSet<>();
								// i indexes noteClients and is advanced on both the skip path and
								// the normal path so each note stays paired with its own clients.
								int i = 0;
								for (String noteJson : notes) {
									// 记录便签数量
									noteNum++;
									// 如果数据为空则跳过
									if (StringUtil.isNullOrBlank(noteJson)) {
										i++;
										continue;
									}

									NoteDO note = JsonUtil.parseObject(noteJson, NoteDO.class);
									newKeys.add(note.getNoteKey());
									// Note clients are merged only when the note upsert succeeds.
									if (noteService.upsert(note)) {
										JSONArray noteClient = noteClients.get(i);
										if (noteClient != null) {
											Set<String> serverKeys = new HashSet<>();
											String lawyerKey = null;
											String noteKey = null;
											// The lawyer and data keys for the delete come from
											// the last client in the array; an empty array leaves
											// both null and passes an empty key set.
											for (Object nClient : noteClient) {
												CaseClientDO bean = JsonUtil.parseObject(
														((JSONObject) nClient).toJSONString(), CaseClientDO.class);
												serverKeys.add(bean.getClientKey());
												lawyerKey = bean.getLawyerKey();
												noteKey = bean.getDataKey();
												caseClientService.upsert(bean);
											}
											caseClientService.deleteByServerKeys(lawyerKey, noteKey, serverKeys);
										}
										// The note download watermark advances once for each note
										// that was stored.
										syncTimeService.upsertLastDownNoteSuccessDate(note.getLawyerKey(),
												note.getUpdateDate());
									}
									i++;
								}
							}

							/*----------------------------------------------- 插入便签 end -----------------------------------------------*/
						}
					}

				} else {
					// The data parsed to no array or to an empty one.
					return ResponseMsg.buildSuccess("\u6682\u65e0\u6848\u4ef6\u6216\u7b14\u8bb0\u4e0b\u8f7d", null);
				}

				// caseNum counts elements carrying caseDoJson, noteNum counts note entries.
				// Example: one element with a case and three notes plus one with a single note
				// give 1 case and 4 notes.
				if (caseNum > 0 || noteNum > 0) {
					return ResponseMsg.buildSuccess("\u4e0b\u8f7d\u5b8c\u6210\uff01\u6848\u4ef6\u6570\uff1a" + caseNum + "\uff0c\u7b14\u8bb0\u6570\uff1a" + noteNum, null);
				} else {
					return ResponseMsg.buildSuccess("\u6682\u65e0\u6848\u4ef6\u6216\u7b14\u8bb0\u4e0b\u8f7d", null);
				}
			} catch (JSONException e) {
				UmengPluginHelper.reportError(getContext(), e);
				// Only JSONException is turned into a message here; other exceptions during import
				// propagate to downloadCases, which reports them as a download failure.
				msg = ResponseMsg.buildException("\u5bfc\u5165\u53d1\u751f\u5f02\u5e38", e.getMessage());
			}
		} else {
			// Unreachable from downloadCases, which already filters blank data, but keeps the
			// method safe to call with blank input.
			return ResponseMsg.buildSuccess("\u6682\u65e0\u6848\u4ef6\u6216\u7b14\u8bb0\u4e0b\u8f7d", null);
		}
		return msg;
	}

	/*-------------------------------------------------- Private --------------------------------------------------*/

	/**
	 * 前置方法
	 */
	private void runBefore() {
		// 初始化服务
		this.caseServcie = new CaseService(getContext());
		// A new instance of every service is created on each call with the stored context,
		// replacing the ones closed by the previous runnished.
		this.caseClientService = new CaseClientService(getContext());
		this.caseRelateService = new CaseRelateService(getContext());
		this.caseLogService = new CaseLogService(getContext());
		this.chargeRecordService = new ChargeRecordService(getContext());
		this.executeService = new ExecuteService(getContext());
		this.judgeService = new JudgeService(getContext());
		this.nonLawsuitService = new NonLawsuitService(getContext());
		this.preserveService = new PreserveService(getContext());
		this.remindTimeService = new RemindTimeService(getContext());
		this.lawyerService = new LawyerService(getContext());
		this.syncTimeService = new SyncLastService(getContext());
		this.detectService = new DetectService(getContext());
		this.checkService = new CheckService(getContext());
		this.judgePartService = new JudgePartService(getContext());
		this.noteService = new NoteService(getContext());
	}

	/**
	 * 完成后关闭连接
	 */
	private void runnished() {
		// 关闭所有服务
		if (null != caseServcie) {
			// Closes every service; the null checks cover a call made before runBefore has ever
			// run.
			caseServcie.closeDB();
		}

		if (null != caseClientService) {
			caseClientService.closeDB();
		}

		if (null != caseRelateService) {
			caseRelateService.closeDB();
		}

		if (null != caseLogService) {
			caseLogService.closeDB();
		}

		if (null != chargeRecordService) {
			chargeRecordService.closeDB();
		}

		if (null != executeService) {
			executeService.closeDB();
		}

		if (null != judgeService) {
			judgeService.closeDB();
		}

		if (null != nonLawsuitService) {
			nonLawsuitService.closeDB();
		}

		if (null != preserveService) {
			preserveService.closeDB();
		}

		if (null != remindTimeService) {
			remindTimeService.closeDB();
		}

		// The login lawyer key is read from this service throughout a sync, so it is closed only
		// here at the very end.
		if (null != lawyerService) {
			lawyerService.closeDB();
		}

		// The finally block runs after the return value is built, so all watermark writes have
		// finished before this service is closed.
		if (null != syncTimeService) {
			syncTimeService.closeDB();
		}

		if (null != detectService) {
			detectService.closeDB();
		}

		if (null != checkService) {
			checkService.closeDB();
		}

		if (null != judgePartService) {
			judgePartService.closeDB();
		}

		if (null != noteService) {
			// Last service closed; the fields keep these closed instances until the next runBefore
			// replaces them.
			noteService.closeDB();
		}
	}

}
