/*
 * Mutable holder for one cloud note entry, with one getter and setter per field and no validation.
 * Strings start null and orderNum starts at 0. Unlike the db classes, it names the login field
 * lawyerLoginName, so mapping from those classes needs a rename.
 */
package com.quadano.model.more;

/**
 * A note kept on the cloud, as the cloud note list returns it.
 */
public class CloudNoteListDO {
	private String noteKey;// 笔记Key
	private String lawyerKey;// 律师Key
	private String lawyerLoginName;// 律师登录名
	/**
	 * A plain string, separate from createDate and updateDate; no format is enforced.
	 */
	private String handleAffairDate;// 经办日期
	private String content;// 内容
	/**
	 * JSON text stored as an opaque string; it is not parsed here.
	 */
	private String infoPathJson;// 笔记Json路径
	/**
	 * Kept as given; an unset value reads as 0 and ties with any note whose value is 0.
	 */
	private int orderNum;// 排序
	private String createDate;// 创建日期
	private String updateDate;// 更新时间

	public String getNoteKey() {
		return noteKey;
	}

	public void setNoteKey(String noteKey) {
		this.noteKey = noteKey;
	}

	public String getLawyerKey() {
		return lawyerKey;
	}

	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}

	public String getLawyerLoginName() {
		return lawyerLoginName;
	}

	public void setLawyerLoginName(String lawyerLoginName) {
		this.lawyerLoginName = lawyerLoginName;
	}

	public String getHandleAffairDate() {
		return handleAffairDate;
	}

	public void setHandleAffairDate(String handleAffairDate) {
		this.handleAffairDate = handleAffairDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getInfoPathJson() {
		return infoPathJson;
	}

	public void setInfoPathJson(String infoPathJson) {
		this.infoPathJson = infoPathJson;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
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
