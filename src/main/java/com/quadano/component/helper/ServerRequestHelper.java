/*
 * Sends the app's server calls. Most methods take the current time, sign it with an AuthHelper
 * builder, and put lawyerKey, token and time into a map with their own fields. They post the map
 * through HttpUtil.post as UTF-8 and parse the JSON reply with JsonUtil. checkVersion instead
 * issues a GET through SyncHttp and parses the reply with JsonTools. Results come back as the raw
 * reply map, a single extracted value, a parsed response type, or the unparsed body. In most
 * methods the signed time is the one sent as time; fetchCaseInfosByLastSyncTime differs.
 */
package com.quadano.component.helper;

import android.util.Log;

import com.quadano.component.response.FetchCouldCaseListResponse;
import com.quadano.component.response.FetchCouldNoteListResponse;
import com.quadano.constants.SystemConstant;
import com.quadano.model.more.VersionCheckDO;
import com.quadano.service.update.SyncHttp;
import com.quadano.util.HttpUtil;
import com.quadano.util.JsonTools;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONException;

public class ServerRequestHelper {
	private static Logger logger = Logger.getLogger(ServerRequestHelper.class);

	/**
	 * Returns null when the body is blank, JsonTools yields no map, or ifSuc is not 1. Otherwise
	 * it fills a VersionCheckDO from the nested data object.
	 */
	public static VersionCheckDO checkVersion() throws Exception {
		VersionCheckDO versionCheckDO = null;

		SyncHttp syncHttp = new SyncHttp();
		String response = syncHttp.httpGet(
				SystemConstant.API_CHECK_VERSION, null);

		if (!StringUtil.isNullOrBlank(response)) {
			HashMap resultMap = JsonTools.toBean(response, HashMap.class);
			if (resultMap != null) {
				// ifSuc is cast to Integer and unboxed. A reply without it throws
				// NullPointerException, a non-integer value throws ClassCastException, and both
				// leave through throws Exception.
				int status = ((Integer) resultMap.get("ifSuc")).intValue();
				if (status == 1) {
					HashMap dataMap = (HashMap) resultMap.get("data");
					versionCheckDO = new VersionCheckDO();
					versionCheckDO.setName((String) dataMap.get("name"));
					versionCheckDO.setUrl((String) dataMap.get("url"));
					// version arrives as text, such as "1", and StringUtil.convertStrToInt turns
					// it into an int.
					String versionStr = (String) dataMap.get("version");
					int version = StringUtil.convertStrToInt(versionStr);
					versionCheckDO.setVersion(version);
				}
			}
		}

		return versionCheckDO;
	}

	/**
	 * The token covers lawyerKey, lawyerLoginName, time and suggestContent, so all four must be
	 * sent exactly as signed. The parsed reply map is returned as it is, with no status check.
	 */
	public static Map<String, Object> submitSuggestion(String lawyerKey,
			String lawyerLoginName, String suggestContent)
			throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		String token = AuthHelper.buildSugesstionEncryptCode(lawyerKey,
				lawyerLoginName, suggestContent, time);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("lawyerLoginName", lawyerLoginName);
		paramMap.put("suggestContent", suggestContent);
		paramMap.put("token", token);
		paramMap.put("time", time);

		// Every POST in this class passes the endpoint, the map, 20000 twice and UTF-8 to
		// HttpUtil.post.
		String result = HttpUtil.post(SystemConstant.API_SUBMIT_SUGGEST,
				paramMap, 20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		return responseMsg;
	}

	/**
	 * Only lawyerKey and time enter the token. The filter and paging arguments are sent unsigned,
	 * and any that are null go into the map as null values.
	 */
	public static Map<String, Object> searchCase(String lawyerKey,
			String keyword, Long involedTimeStart, Long involedTimeEnd,
			Long signTimeStart, Long signTimeEnd, Integer businessArea1,
			Integer businessArea2, Integer curPage, Integer pageSize)
			throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		String token = AuthHelper.buildSearchEncryptCode(lawyerKey, time);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("keyword", keyword);
		paramMap.put("involedTimeStart", involedTimeStart);
		paramMap.put("involedTimeEnd", involedTimeEnd);
		paramMap.put("signTimeStart", signTimeStart);
		paramMap.put("signTimeEnd", signTimeEnd);
		paramMap.put("businessArea1", businessArea1);
		paramMap.put("businessArea2", businessArea2);
		paramMap.put("curPage", curPage);
		paramMap.put("pageSize", pageSize);
		paramMap.put("token", token);
		paramMap.put("time", time);

		String result = HttpUtil.post(SystemConstant.API_SEARCH_CASE,
				paramMap, 20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		return responseMsg;
	}

	/**
	 * Signs with buildSearchEncryptCode, which joins the same fields in the same order as
	 * buildGetLastSyncTimeEncrypt, so the digest is identical.
	 */
	public static long getLastSyncTime(String lawyerKey) throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		String token = AuthHelper.buildSearchEncryptCode(lawyerKey, time);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);

		String result = HttpUtil.post(
				SystemConstant.API_SYNC_GET_LAST_SYNC_TIME, paramMap, 20 * 1000,
				20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		// Returns 0 when the reply or its data entry is missing. Otherwise data is turned into
		// text, parsed as a long and divided by 1000 with integer division; for example, 12345678
		// gives 12345. A non-numeric value throws NumberFormatException.
		if (responseMsg != null) {
			if (responseMsg.get("data") != null) {
				Object data = responseMsg.get("data");
				if (data != null)
					return Long.parseLong(""+data)/1000;
			}
		}

		return 0;
	}
    /**
     * 上传案件基本信息
     * @param lawyerKey
     * @param jsonData
     * @return
     * @throws JSONException
     */
	public static Map<String, Object> pushOneCaseInfos(String lawyerKey,
			String jsonData) throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		// Same request as pushOneCaseInfosV2, but sent to API_SYNC_PUSH_CASE_INFOS. jsonData is
		// sent under data and is not part of the token.
		String token = AuthHelper.buildPushCaseInfosEncrypt(time, lawyerKey);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);
		paramMap.put("data", jsonData);

		String result = HttpUtil.post(
				SystemConstant.API_SYNC_PUSH_CASE_INFOS, paramMap,
				20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		return responseMsg;
	}
	/**
     * 上传案件基本信息
     * @param lawyerKey
     * @param jsonData
     * @return
     * @throws JSONException
     */
	public static Map<String, Object> pushOneCaseInfosV2(String lawyerKey,
			String jsonData) throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		// Identical to pushOneCaseInfos except for the endpoint, API_SYNC_UPLOAD_ONE_CASE_INFOS.
		String token = AuthHelper.buildPushCaseInfosEncrypt(time, lawyerKey);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);
		paramMap.put("data", jsonData);

		String result = HttpUtil.post(
				SystemConstant.API_SYNC_UPLOAD_ONE_CASE_INFOS, paramMap,
				20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		return responseMsg;
	}
    /**
     * 获取案件详细信息
     * @param lawyerKey
     * @param clientLastSyncTime
     * @return
     * @throws JSONException
     */
	public static String fetchCaseInfosByLastSyncTime(String lawyerKey,
			long clientLastSyncTime) throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		// The token is built from clientLastSyncTime, the value also sent as beginTime, while the
		// time field carries the current clock.
		String token = AuthHelper.buildFetchCaseInfosEncrypt(
				clientLastSyncTime, lawyerKey);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);
		paramMap.put("beginTime", clientLastSyncTime);

		String result = HttpUtil.post(
				SystemConstant.API_SYNC_FETCH_CASE_INFOS, paramMap,
				20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		String dataStr = null;
		if (responseMsg != null) {
			// String.valueOf turns a missing data entry into the text null, which is why that
			// literal is compared without regard to case. Both that case and a blank value give
			// null, and a null reply map also returns null.
			dataStr = String.valueOf(responseMsg.get("data"));
			if (StringUtil.isNullOrBlank(dataStr)
					|| dataStr.toLowerCase().equals("null")) {
				dataStr = null;
			}
		}
		return dataStr;
	}

	/**
	 * Runs the ifSuc check and VersionCheckDO building over an embedded sample reply without any
	 * network call; nothing is returned or printed.
	 */
	public static void main(String[] args) throws JSONException {
		String json = "{\"ifSuc\":1,\"msg\":\"恭喜，获取数据成功！\",\"data\":{\"name\":\"demo-app.apk\",\"url\":\"http://m.demo-host.example/app/static/demo-app.apk\",\"version\":\"1\"},\"code\":\"200\"}";
		HashMap resultMap = JsonUtil.parseObject(json, HashMap.class);
		if (resultMap != null) {
			int status = ((Integer) resultMap.get("ifSuc")).intValue();
			if (status == 1) {
				VersionCheckDO versionCheckDO = new VersionCheckDO();
				versionCheckDO.setName((String) resultMap.get("name"));
				versionCheckDO.setUrl((String) resultMap.get("url"));

				String versionStr = (String) resultMap.get("version");
				int version = StringUtil.convertStrToInt(versionStr);

				versionCheckDO.setVersion(version);
			}
		}
	}

	public static FetchCouldCaseListResponse fetchCouldCases(String lawyerKey)
			throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		String token = AuthHelper.buildFetchCaseInfosEncrypt(
				time, lawyerKey);
		
		// Both paging values are sent as strings. Asking for page 1 with size 99999 requests the
		// whole list in one reply.
		String pageNo ="1";
		String pageSize="99999";

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);
		paramMap.put("pageNo", pageNo);
		paramMap.put("pageSize", pageSize);

		String result = HttpUtil.post(
				SystemConstant.API_SYNC_FETCH_COULD_CASES_LIST, paramMap,
				20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		// The parsed reply map is handed to FetchCouldCaseListResponse.parse, which builds the
		// returned response.
		FetchCouldCaseListResponse response = FetchCouldCaseListResponse
				.parse(responseMsg);
		return response;
	}
	
	public static FetchCouldNoteListResponse fetchCouldNotes(String lawyerKey)
			throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		String token = AuthHelper.buildFetchCaseInfosEncrypt(
				time, lawyerKey);
		
		// Same single-page request as fetchCouldCases, sent to the note list endpoint.
		String pageNo ="1";
		String pageSize="99999";

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);
		paramMap.put("pageNo", pageNo);
		paramMap.put("pageSize", pageSize);

		String result = HttpUtil.post(
				SystemConstant.API_SYNC_FETCH_COULD_NOTE_LIST, paramMap,
				20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		FetchCouldNoteListResponse response = FetchCouldNoteListResponse
				.parse(responseMsg);
		return response;
	}
	
	/**
	 * caseKeys is sent as one string and is not signed. The token covers only lawyerKey and time,
	 * through buildFetchCaseInfosEncrypt.
	 */
	public static Map<String,Object> delCouldCases(String lawyerKey,String caseKeys)
			throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		String token = AuthHelper.buildFetchCaseInfosEncrypt(
				time, lawyerKey);
		
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);
		paramMap.put("caseKeys", caseKeys);

		String result = HttpUtil.post(
				SystemConstant.API_SYNC_DEL_CASES, paramMap,
				20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		return responseMsg;
	}
	
	/**
	 * noteKeys is sent as one string and is not signed. The token covers only lawyerKey and time.
	 */
	public static Map<String,Object> delCouldNotes(String lawyerKey,String noteKeys)
			throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		String token = AuthHelper.buildFetchCaseInfosEncrypt(
				time, lawyerKey);
		
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);
		paramMap.put("noteKeys", noteKeys);

		String result = HttpUtil.post(
				SystemConstant.API_SYNC_DEL_NOTES, paramMap,
				20 * 1000, 20 * 1000, "UTF-8");

		Map responseMsg = JsonUtil.parseObject(result, Map.class);
		return responseMsg;
	}
	
	/**
	 * Sends separate start times for cases and notes, as beginTime and noteBeginTime. Returns the
	 * raw reply body unparsed, so callers must read the JSON themselves.
	 */
	public static String fetchCaseInfosByLastSyncTime2(String lawyerKey,
			long downCaseTime,long downNoteTime) throws JSONException {
		// 组织参数
		long time = System.currentTimeMillis();
		String token = AuthHelper.buildFetchCaseInfosEncrypt(
				time, lawyerKey);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("token", token);
		paramMap.put("time", time);
		paramMap.put("beginTime", downCaseTime);
		paramMap.put("noteBeginTime", downNoteTime);
		
		String result = HttpUtil.post(
				SystemConstant.API_SYNC_DOWNLOAD_CASES_INFOS, paramMap,
				20 * 1000, 20 * 1000, "UTF-8");
		// Logs the body at info level under the tag #####; String.valueOf writes a null body as
		// the text null.
		Log.i("#####", String.valueOf(result));
		return result;
	}
}
