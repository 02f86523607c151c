/*
 * Decodes the server reply for a list of cases. Recursive helpers turn org.json arrays and objects
 * into plain Lists and Maps. The parse method runs them on the reply's data array, then copies
 * each entry's fields into a list item bean. Status fields are parsed first by the base class, and
 * items are read only when the status is success; otherwise an empty list is stored.
 */
package com.quadano.component.response;

import android.util.Log;

import com.quadano.model.more.CouldCaseListDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class FetchCouldCaseListResponse extends ServerResponse  {

  /** 
   * This function will convert JSONObject to Map 
   * 
   * @param json JSONObject to convert
   * @return Map<String, Object> retMap 
   */ 
   public static Map jsonToMap(JSONObject json) throws JSONException { 
	   Map<String, Object> retMap = new HashMap<String, Object>(); 

       // JSONObject.NULL stands for a JSON null; for it an empty map is returned rather than null.
       if(json != JSONObject.NULL) { 
           retMap = toMap(json); 
       } 
        return retMap; 
  } 
  public static Map toMap(JSONObject object) throws JSONException { 
      Map<String, Object> map = new HashMap(); 

      // Nested values are converted depth-first, so the result holds only Lists, Maps and leaf
      // values such as strings, numbers, booleans and JSONObject.NULL.
      Iterator<String> keysItr = object.keys(); 
        while(keysItr.hasNext()) { 
        String key = keysItr.next(); 
            Object value = object.get(key); 
            
            if(value instanceof JSONArray) { 
                value = toList((JSONArray) value); 
           } 
            
           else if(value instanceof JSONObject) { 
               value = toMap((JSONObject) value); 
           } 
            map.put(key, value); 
       } 
        return map; 
  } 
  public static List toList(JSONArray array) throws JSONException { 


 	 List list = new ArrayList(); 
       // Element order is kept, and an empty array gives an empty list.
       for(int i = 0; i < array.length(); i++) { 
           Object value = array.get(i); 
           if(value instanceof JSONArray) { 
               value = toList((JSONArray) value); 
 
          } 

          else if(value instanceof JSONObject) { 
              value = toMap((JSONObject) value); 
          } 
           list.add(value); 
      } 
       return list; 
 } 
 

/**
 * Parsed case items; empty, never null, after parse when the request did not succeed.
 */
private List<CouldCaseListDO> couldCaselist;

public FetchCouldCaseListResponse() {
    super();
}

/**
 * Builds a response with a given status and message without parsing any reply.
 */
public FetchCouldCaseListResponse(int ifSuc, String msg) {
    super();
    this.setIfSuc(ifSuc);
    this.setMsg(msg);
}

public static FetchCouldCaseListResponse parse(Map<String, Object> resultMap) {
    FetchCouldCaseListResponse fetchCouldCaseListResponse = new FetchCouldCaseListResponse();
    // 解析公共字段
    fetchCouldCaseListResponse.parseCommon(resultMap);
    // Starts empty so a failed request still leaves a non-null list for callers.
    List<CouldCaseListDO>  couldCaselist  = new ArrayList<CouldCaseListDO> ();
    // 验证后续处理
    if (fetchCouldCaseListResponse.getIfSuc() == ServerResponse.ifSuc_SUCCESS) {
        //map解析
    	  List resultList0 =  null;
    	  List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();    
        try {
        	// The data entry must still be a raw org.json array here; on JSONException the trace
        	// is printed, resultList0 stays null and the loop below throws NullPointerException.
        	resultList0 = toList((JSONArray)resultMap.get("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        for(Object item: resultList0){
        	Map<String, Object> temp = (Map<String, Object>)item;
        	 // Logs each entry's money value; an entry without money throws NullPointerException
        	 // here, before it is added.
        	 Log.i("#####", temp.get("money").toString());
        	 
        	resultList.add(temp);        	
        }
        
        if (resultList != null && resultList.size() > 0) {
            // A fresh list replaces the empty default only when at least one entry was read.
            couldCaselist = new ArrayList<CouldCaseListDO>();
            for (Map<String, Object> data : resultList) {

                	//core
                	String caseKey = data.get("caseKey").toString();
                	String clientName = data.get("clientName").toString();
                	String phone = data.get("phone").toString();
                	// Parsed from the value's text, so 3 or "3" gives 3, while "3.0" throws
                	// NumberFormatException.
                	int bussinessArea1 = Integer.parseInt(data.get("bussinessArea1").toString());
                	int bussinessArea2 = Integer.parseInt(data.get("bussinessArea2").toString());
                	// Also read through toString, so 1500 gives 1500.0 and "1500.5" gives 1500.5.
                	float money =  Float.parseFloat(data.get("money").toString());
                	
                	//bean
                	CouldCaseListDO couldCaseListDO = new CouldCaseListDO();
                	couldCaseListDO.setCaseKey(caseKey);
                	couldCaseListDO.setClientName(clientName);
                	couldCaseListDO.setPhone(phone);
                	couldCaseListDO.setBusinessArea1(bussinessArea1);
                	couldCaseListDO.setBusinessArea2(bussinessArea2);
                	couldCaseListDO.setMoney(money);
                	
                    //add
                	couldCaselist.add(couldCaseListDO);
            
            }

        }
    }
    fetchCouldCaseListResponse.couldCaselist = couldCaselist;
    return fetchCouldCaseListResponse;
}

public List<CouldCaseListDO> getCouldCaselist() {
	return couldCaselist;
}

public void setCouldCaselist(List<CouldCaseListDO> couldCaselist) {
	this.couldCaselist = couldCaselist;
}
}
