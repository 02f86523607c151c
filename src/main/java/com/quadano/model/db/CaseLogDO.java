/*
 * Mutable holder for one work log row, with one getter and setter per field and no validation.
 * Strings start null and type starts at 0. startTime and the date fields are plain strings, so
 * their format is whatever the caller stores.
 */
package com.quadano.model.db;

/**
 * A work log entry of a case: one row of fls_case_log.
 * lawyerName holds the column lawyer_login_name.
 */
public class CaseLogDO {
	/**
	 * Identifies this entry itself, while caseKey ties it to its case.
	 */
	private String caseLogKey;// 日志Key
	private String caseKey;// 案件Key
	private String lawyerKey;// 律师Key
	private String lawyerName;// 律师登录名
	private String startTime;// 开始时间
	private String title;// 标题
	private String content;// 内容
	/**
	 * Kept as a bare int whose values are not defined here; an unset type reads as 0.
	 */
	private int type;// 类型
	private String createDate;// 创建日期
	private String updateDate;// 更新时间

	public String getCaseLogKey() {
		return caseLogKey;
	}

	public void setCaseLogKey(String caseLogKey) {
		this.caseLogKey = caseLogKey;
	}

	public String getCaseKey() {
		return caseKey;
	}

	public void setCaseKey(String caseKey) {
		this.caseKey = caseKey;
	}

	public String getLawyerKey() {
		return lawyerKey;
	}

	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}

	public String getLawyerName() {
		return lawyerName;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
