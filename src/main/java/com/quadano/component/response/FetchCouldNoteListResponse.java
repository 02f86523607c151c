/*
 * Decodes the server reply for a list of notes. Recursive helpers turn org.json arrays and objects
 * into plain Lists and Maps. The parse method runs them on the reply's data array and copies each
 * entry's fields into a note list bean. The base class reads the status fields first. Items are
 * collected only on success; otherwise an empty list is stored.
 */
package com.quadano.component.response;

import com.quadano.model.more.CloudNoteListDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchCouldNoteListResponse extends ServerResponse {

    /**
     *  This function will convert JSONObject to Map
     *
     * @param json JSONObject to convert
     * @return Map<String, Object> retMap
     */
    public static Map jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        // JSONObject.NULL marks a JSON null; it yields an empty map instead of null.
        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }

    public static Map toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap();

        // Nested arrays and objects are converted depth-first, so only Lists, Maps and leaf values
        // remain.
        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        // Keeps element order; an empty array returns an empty list.
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);

            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }


    /**
     * Parsed note items; empty, never null, after parse when the request did not succeed.
     */
    private List<CloudNoteListDO> couldnotelist;

    public FetchCouldNoteListResponse() {
        super();
    }

    /**
     * Sets status and message directly, without a reply map.
     */
    public FetchCouldNoteListResponse(int ifSuc, String msg) {
        super();
        this.setIfSuc(ifSuc);
        this.setMsg(msg);
    }

    public static FetchCouldNoteListResponse parse(Map<String, Object> resultMap) {
        FetchCouldNoteListResponse fetchCouldCaseListResponse = new FetchCouldNoteListResponse();
        // 解析公共字段
        fetchCouldCaseListResponse.parseCommon(resultMap);
        // Empty default so a failed request still gives callers a non-null list.
        List<CloudNoteListDO> couldCaselist = new ArrayList<CloudNoteListDO>();
        // 验证后续处理
        if (fetchCouldCaseListResponse.getIfSuc() == ServerResponse.ifSuc_SUCCESS) {
            //map解析
            List resultList0 = null;
            List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
            try {
                // Expects the data entry to be a raw org.json array; if conversion throws, the
                // trace is printed, resultList0 stays null and the loop below throws
                // NullPointerException.
                resultList0 = toList((JSONArray) resultMap.get("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (Object item : resultList0) {
                Map<String, Object> temp = (Map<String, Object>) item;

                resultList.add(temp);
            }

            if (resultList != null && resultList.size() > 0) {
                // Replaced by a fresh list only when at least one entry was read.
                couldCaselist = new ArrayList<CloudNoteListDO>();
                for (Map<String, Object> data : resultList) {

                    //core
                    String noteKey = (String) data.get("noteKey");
                    String lawyerKey = (String) data.get("lawyerKey");
                    String lawyerLoginName = (String) data.get("lawyerLoginName");
                    // String.valueOf never yields null: a missing value becomes the text "null"
                    // and a number such as 42 becomes "42".
                    String handleAffairDate = String.valueOf(data.get("handleAffairDate"));
                    String content = (String) data.get("content");
                    // A missing orderNum becomes 0; a present value must be an Integer, so one
                    // held as Long or Double throws ClassCastException.
                    int orderNum = data.get("orderNum") == null ? 0 : (Integer) data.get("orderNum");
                    String createDate = String.valueOf(data.get("createDate"));
                    String updateDate = String.valueOf(data.get("updateDate"));
                    // Kept as the raw string; it is not decoded here.
                    String infoPathJson = (String) data.get("infoPathJson");

                    //bean
                    CloudNoteListDO couldCaseListDO = new CloudNoteListDO();
                    couldCaseListDO.setNoteKey(noteKey);
                    couldCaseListDO.setLawyerKey(lawyerKey);
                    couldCaseListDO.setLawyerLoginName(lawyerLoginName);
                    couldCaseListDO.setHandleAffairDate(handleAffairDate);
                    couldCaseListDO.setContent(content);
                    couldCaseListDO.setOrderNum(orderNum);
                    couldCaseListDO.setCreateDate(createDate);
                    couldCaseListDO.setUpdateDate(updateDate);
                    couldCaseListDO.setInfoPathJson(infoPathJson);

                    //add
                    couldCaselist.add(couldCaseListDO);

                }

            }
        }
        // Assigned straight to the field rather than through the setter.
        fetchCouldCaseListResponse.couldnotelist = couldCaselist;
        return fetchCouldCaseListResponse;
    }

    public List<CloudNoteListDO> getCouldnotelist() {
        return couldnotelist;
    }

    public void setCouldnotelist(List<CloudNoteListDO> couldnotelist) {
        this.couldnotelist = couldnotelist;
    }


}
