package com.quadano.constants.enums;

/**
 * Description:alarm type constant.
 */
public enum AlarmTypeConstant {
	/** open court alarm*/
	OPEN_COURT(1, "开庭闹钟"),
	/** expire alarm*/
	EXPIRE(2, "过期闹钟"),
	/** note alarm*/
	NOTE(3, "笔记闹钟");

	/** id*/
	private int id;
	/** name*/
	private String name;

	/**
	 * Ids run 1 to 3. There is no lookup by id here, so callers compare getId() themselves.
	 */
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** 
	 * <p>
	 * 创建一个新的实例 AlarmTypeConstant. 
	 * </p> 
	 * @param id
	 * @param name 
	 */
	private AlarmTypeConstant(int id, String name) {
		this.id = id;
		this.name = name;
	}

}
