/*
 * Each role pairs a numeric id with a display name. Ids skip 3, so from GARY on an id no longer
 * equals its ordinal plus one.
 */
package com.quadano.constants.enums;

public enum DegreeConstant {
	YG(1, "原告"),
	BG(2, "被告"),
	GARY(4, "公安人员"),
	JCRY(5, "检察人员"),
	ZCY(6, "仲裁员"),
	FG(7, "法官"),
	SJY(8, "书记员"),
	BXRY(9, "保险人员"),
	QT(10, "其他");

	private int id;
	private String name;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}

	/** 
	 * <p>
	 * 创建一个新的实例 DegreeConstant. 
	 * </p> 
	 * @param id
	 * @param name 
	 */
	private DegreeConstant(int id, String name) {
		this.id = id;
		this.name = name;
	}


}
