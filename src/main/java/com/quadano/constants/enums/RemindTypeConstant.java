package com.quadano.constants.enums;

/**
 * Description:remind type constant.
 */
public enum RemindTypeConstant {

	/** remind type arbitrate 仲裁服务*/
	Arbitrate(1),
	/**  remind type one审 案件服务*/
	FirstTrial(2),
	/**  remind type two审 案件服务*/
	SecondTrial(3),
	/**  remind type three审 案件服务*/
	ThirdTrial(4),
	/**  remind type preserve 保全*/
	Preserve(5),
	/**  remind type execute 执行*/
	EXECUTE(6),
	/**  remind type detect expire案件服务*/
	DetectExpire(7),
	/**  remind type check expire 案件服务*/
	CheckExpire(8),
	/**  remind type check back 案件服务*/
	CheckBack(9),
	/**  remind tyep note 笔记*/
	Note(10);

	/**
	 * 提醒type值 
	 * @return int
	 */
	public int getValue() {
		// Values equal ordinal()+1 today, e.g. Note is ordinal 9 with value 10. Inserting a
		// constant mid-list breaks that, so use getValue().
		return value;
	}

	/** value*/
	private int value;

	/** remingType 的构造函数
	 * <p>
	 * 创建一个新的实例 RemindTypeConstant. 
	 * </p> 
	 * @param value 
	 */
	private RemindTypeConstant(int value) {
		this.value = value;
	}
}
