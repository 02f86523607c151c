package com.quadano.model.db;

/**
 * 设置提醒时 案件参数DO
 */
public class RemindTimeCaseDO {
	
	/**数据关联key*/
	private String dataKey;
	
	/**案件key*/
	private String caseKey;
	
	/**标题*/
	private String title;
	
	/**主要客户名称*/
	private String mainClientName;
	/**主要客户电话*/
	private String mainClientPhone;
	
	/**开庭时间*/
	private String openCourtTime;
	
	/**提醒时间*/
	private String remindTime;
	
	/**是否已提醒*/
	private int ifRemind;

	/** 提醒类型 */
	private int type;
	
	/**分期参数表 remindTimeKey*/
	private String remindTimeKey;
	
	/**已收费用*/
	private float totalChargeNum = 0;
	
	/**案件状态*/
	private int status = 1;
	
	/**案件备注*/
	private String caseNote;
	
	/**律师key*/
	private String lawyerKey;
	
	/**律师名称*/
	private String lawyerName;
	
	/**创建时间*/
	private String createDate;
	
	/**所处阶段*/
	private int involvedStep;
	
	/**
	 * 获取createDate
	 * @return createDate
	 */
	public String getCreateDate() {
		// createDate is plain text, so its format is whatever the caller stores.
		return createDate;
	}
	/**
	 * 设置createDate
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	/**获取 involvedStep
	 * @return involvedStep
	 */
	public int getInvolvedStep() {
		return involvedStep;
	}
	/**设置involvedStep
	 */
	public void setInvolvedStep(int involvedStep) {
		this.involvedStep = involvedStep;
	}
	/**获取 remindTimeKey
	 * @return remindTimeKey
	 */
	public String getRemindTimeKey() {
		return remindTimeKey;
	}
	/**设置remindTimeKey
	 */
	public void setRemindTimeKey(String remindTimeKey) {
		this.remindTimeKey = remindTimeKey;
	}
	/**获取 dataKey
	 * @return dataKey
	 */
	public String getDataKey() {
		return dataKey;
	}
	/**设置dataKey
	 */
	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}
	/**获取 type
	 * @return type
	 */
	public int getType() {
		// type is the kind of reminder and is separate from ifRemind, which marks whether it has
		// fired.
		return type;
	}
	/**设置type
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**获取 openCourtTime
	 * @return openCourtTime
	 */
	public String getOpenCourtTime() {
		return openCourtTime;
	}
	/**设置openCourtTime
	 */
	public void setOpenCourtTime(String openCourtTime) {
		this.openCourtTime = openCourtTime;
	}
	/**获取 remindTime
	 * @return remindTime
	 */
	public String getRemindTime() {
		return remindTime;
	}
	/**设置remindTime
	 */
	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}
	/**获取 ifRemind
	 * @return ifRemind
	 */
	public int getIfRemind() {
		// ifRemind defaults to 0 on a new object.
		return ifRemind;
	}
	/**设置ifRemind
	 */
	public void setIfRemind(int ifRemind) {
		this.ifRemind = ifRemind;
	}
	/**获取 caseKey
	 * @return caseKey
	 */
	public String getCaseKey() {
		return caseKey;
	}
	/**设置caseKey
	 */
	public void setCaseKey(String caseKey) {
		this.caseKey = caseKey;
	}
	/**获取 title
	 * @return title
	 */
	public String getTitle() {
		return title;
	}
	/**设置title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**获取 mainClientName
	 * @return mainClientName
	 */
	public String getMainClientName() {
		return mainClientName;
	}
	/**设置mainClientName
	 */
	public void setMainClientName(String mainClientName) {
		this.mainClientName = mainClientName;
	}
	/**获取 mainClientPhone
	 * @return mainClientPhone
	 */
	public String getMainClientPhone() {
		return mainClientPhone;
	}
	/**设置mainClientPhone
	 */
	public void setMainClientPhone(String mainClientPhone) {
		this.mainClientPhone = mainClientPhone;
	}
	public String getCaseNote() {
		return caseNote;
	}
	public void setCaseNote(String caseNote) {
		this.caseNote = caseNote;
	}
	/**
	 * totalChargeNum starts at 0, so a case with no charges reads as zero, not unset.
	 */
	public float getTotalChargeNum() {
		return totalChargeNum;
	}
	public void setTotalChargeNum(float totalChargeNum) {
		this.totalChargeNum = totalChargeNum;
	}
	/**
	 * status starts at 1, not 0, on a new object, unlike the other int fields.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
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
	
	
}
