/*
 * Gathers the records of one case in serialized form. Single records are JSON strings, repeated
 * records are lists of strings, and notes go in a fastjson JSONArray. The holder only stores what
 * callers set and does not build, parse or check any JSON itself. Every string and list field
 * starts as null until set, while the note array starts empty. A reader must null-check the former
 * but can iterate the latter at once.
 */
package com.quadano.model.more;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 
 * 案件相关数据的json对象集合
 *
 */
public class PushDataDO {
	/**
	 * Parts of the case that occur once are one string each. Parts that can repeat are the List
	 * fields below.
	 */
	private String caseDoJson;
	private List<String> caseClientsList;
	private List<String> caseRelatesList;
	private List<String> caseLogsList;
	private List<String> caseChargeRecordsList;
	private String caseExecuteJson;
	private List<String> caseJudgeList;
	private List<String> judgePartList;
	private String caseNonLawsuitJson;
	private List<String> caseDetectList;
	private List<String> caseCheckList;
	private String casePreserveJson;
	private List<String> caseRemindTimeList;
	/**
	 * Created eagerly, unlike the other fields, so getNoteList returns an empty array rather than
	 * null until setNoteList replaces it.
	 */
	private JSONArray noteList = new JSONArray(); 

	
	/**
	 * A non-static inner class, so each instance is tied to an enclosing PushDataDO and must be
	 * created through one, as outer.new NoteData(). It pairs a note JSONObject with a JSONArray of
	 * note clients.
	 */
	public class NoteData{
		private JSONObject note;
		/**
		 * Starts as an empty array, whereas note starts as null.
		 */
		private JSONArray noteClients = new JSONArray();
		public JSONObject getNote() {
			return note;
		}
		public void setNote(JSONObject note) {
			this.note = note;
		}
		public JSONArray getNoteClients() {
			return noteClients;
		}
		public void setNoteClients(JSONArray noteClients) {
			this.noteClients = noteClients;
		}
	}
	
	public String getCaseDoJson() {
		return caseDoJson;
	}
	public void setCaseDoJson(String caseDoJson) {
		this.caseDoJson = caseDoJson;
	}
	public List<String> getCaseClientsList() {
		return caseClientsList;
	}
	public void setCaseClientsList(List<String> caseClientsList) {
		this.caseClientsList = caseClientsList;
	}
	public List<String> getCaseRelatesList() {
		return caseRelatesList;
	}
	public void setCaseRelatesList(List<String> caseRelatesList) {
		this.caseRelatesList = caseRelatesList;
	}
	public List<String> getCaseLogsList() {
		return caseLogsList;
	}
	public void setCaseLogsList(List<String> caseLogsList) {
		this.caseLogsList = caseLogsList;
	}

	public List<String> getCaseChargeRecordsList() {
		return caseChargeRecordsList;
	}
	public void setCaseChargeRecordsList(List<String> caseChargeRecordsList) {
		this.caseChargeRecordsList = caseChargeRecordsList;
	}
	public String getCaseExecuteJson() {
		return caseExecuteJson;
	}
	public void setCaseExecuteJson(String caseExecuteJson) {
		this.caseExecuteJson = caseExecuteJson;
	}
	public List<String> getCaseJudgeList() {
		return caseJudgeList;
	}
	public void setCaseJudgeList(List<String> caseJudgeList) {
		this.caseJudgeList = caseJudgeList;
	}
	public String getCaseNonLawsuitJson() {
		return caseNonLawsuitJson;
	}
	public void setCaseNonLawsuitJson(String caseNonLawsuitJson) {
		this.caseNonLawsuitJson = caseNonLawsuitJson;
	}
	public String getCasePreserveJson() {
		return casePreserveJson;
	}
	public void setCasePreserveJson(String casePreserveJson) {
		this.casePreserveJson = casePreserveJson;
	}
	public List<String> getCaseRemindTimeList() {
		return caseRemindTimeList;
	}
	public void setCaseRemindTimeList(List<String> caseRemindTimeList) {
		this.caseRemindTimeList = caseRemindTimeList;
	}
	public List<String> getCaseDetectList() {
		return caseDetectList;
	}
	public void setCaseDetectList(List<String> caseDetectList) {
		this.caseDetectList = caseDetectList;
	}
	public List<String> getCaseCheckList() {
		return caseCheckList;
	}
	public void setCaseCheckList(List<String> caseCheckList) {
		this.caseCheckList = caseCheckList;
	}
	public List<String> getJudgePartList() {
		return judgePartList;
	}
	public void setJudgePartList(List<String> judgePartList) {
		this.judgePartList = judgePartList;
	}
	/**
	 * Returns the stored array itself, so adding to the result changes this object's notes.
	 */
	public JSONArray getNoteList() {
		return noteList;
	}
	/**
	 * Replaces the array outright, and passing null discards the empty default.
	 */
	public void setNoteList(JSONArray noteList) {
		this.noteList = noteList;
	}
}
