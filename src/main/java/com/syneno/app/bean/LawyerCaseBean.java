/*
 * Carries one case record as bean properties for JSON mapping. Every field is a plain getter and
 * setter pair except caseType, which is stored as the text received and read back as an int.
 */
package com.syneno.app.bean;

/**
 * A lawyer's case: C011 / B109 replies list these, and B111 sends the chosen ones back.
 */
public class LawyerCaseBean {
	/**
	 * Kept as text, the way setCaseType receives it. SearchCaseAdapter reads it back through
	 * getCaseType as a position in case_category_names.
	 */
	private String caseType;
	private String id;// 案例ID
	private String title;// 标题
	private String createDate;// 创建日期
	private String sourceFrom;// 来源地址
	private String sourceId;// 来源ID
	private int isExist;// 1: 已经存在

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getSourceFrom() {
		return sourceFrom;
	}

	public void setSourceFrom(String sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public int getIsExist() {
		return isExist;
	}

	public void setIsExist(int isExist) {
		this.isExist = isExist;
	}

	/**
	 * The stored type as an index into case_category_names; 0 when it is not a number.
	 */
	public int getCaseType() {
		try {
			// Trimming lets " 3 " give 3. Text that is not a number gives 0, such as "abc", and so
			// does a null type, whose NullPointerException from trim is caught too. Because this
			// getter returns int while the setter takes String, getter-based serialization writes
			// caseType as a number.
			return Integer.parseInt(caseType.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}
}
