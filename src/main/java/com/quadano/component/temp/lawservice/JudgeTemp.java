/*
 * Plain mutable holder for one judgement-stage draft, with getters and setters only and no logic
 * of its own. Strings start empty and type starts at -1, and JudgeTempVariables.isSet treats these
 * starting values as "nothing entered". The two reminder lists are kept side by side: openTimes
 * holds extracted strings, and openCourtTime holds the original reminder objects.
 */
package com.quadano.component.temp.lawservice;

import com.quadano.model.bo.Client;
import com.quadano.model.bo.JudgeInfo;
import com.quadano.model.bo.OpenCourtTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JudgeTemp {
	private String openTime = "";
	/**
	 * -1 marks "no type chosen"; any other value alone makes JudgeTempVariables.isSet return true.
	 */
	private int type = -1;
	private String applyTime = "";
	private String filedNo = "";
	private String arbitrator = "";
	private String arbitratorContact = "";
	private String clerk = "";
	private String clerkContact = "";
	private String judgeTime = "";
	private String signTime = "";
	private String effectTime = "";
	private String judgeResult = "";
	private Map<String, String> files = new HashMap<String, String>();
	/**
	 * Filled by JudgeTempVariables.saveRemindTime with one CourtTimeTemp per reminder, in the same
	 * order as openCourtTime, and read by getRemindTimeDbBeans.
	 */
	private List<CourtTimeTemp> openTimes = new ArrayList<CourtTimeTemp>();
	/**
	 * Holds the caller's original reminder objects; deleteRemindTime removes entries from this
	 * list only.
	 */
	private List<OpenCourtTime> openCourtTime = new ArrayList<OpenCourtTime>();

	private List<Client> clients = new ArrayList<Client>();
	private List<JudgeInfo> judgeInfos = new ArrayList<JudgeInfo>();

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getFiledNo() {
		return filedNo;
	}

	public void setFiledNo(String filedNo) {
		this.filedNo = filedNo;
	}

	public String getArbitrator() {
		return arbitrator;
	}

	public void setArbitrator(String arbitrator) {
		this.arbitrator = arbitrator;
	}

	public String getArbitratorContact() {
		return arbitratorContact;
	}

	public void setArbitratorContact(String arbitratorContact) {
		this.arbitratorContact = arbitratorContact;
	}

	public String getClerk() {
		return clerk;
	}

	public void setClerk(String clerk) {
		this.clerk = clerk;
	}

	public String getClerkContact() {
		return clerkContact;
	}

	public void setClerkContact(String clerkContact) {
		this.clerkContact = clerkContact;
	}

	public String getJudgeTime() {
		return judgeTime;
	}

	public void setJudgeTime(String judgeTime) {
		this.judgeTime = judgeTime;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getEffectTime() {
		return effectTime;
	}

	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}

	public String getJudgeResult() {
		return judgeResult;
	}

	public void setJudgeResult(String judgeResult) {
		this.judgeResult = judgeResult;
	}

	/**
	 * Returns the stored map itself, so callers that change it change this draft.
	 */
	public Map<String, String> getFiles() {
		return files;
	}

	/**
	 * All collection setters keep the given reference, not a copy, so the caller and this object
	 * share one map or list afterwards.
	 */
	public void setFiles(Map<String, String> files) {
		this.files = files;
	}

	public List<CourtTimeTemp> getOpenTimes() {
		return openTimes;
	}

	public void setOpenTimes(List<CourtTimeTemp> openTimes) {
		this.openTimes = openTimes;
	}

	public List<OpenCourtTime> getOpenCourtTime() {
		return openCourtTime;
	}

	public void setOpenCourtTime(List<OpenCourtTime> openCourtTime) {
		this.openCourtTime = openCourtTime;
	}

	public List<Client> getClients() {
		return clients;
	}

	public void setClients(List<Client> clients) {
		this.clients = clients;
	}

	public List<JudgeInfo> getJudgeInfos() {
		return judgeInfos;
	}

	public void setJudgeInfos(List<JudgeInfo> judgeInfos) {
		this.judgeInfos = judgeInfos;
	}
}
