package com.quadano.constants.enums;

/**
 * Description:charge type constant.
 */
public enum ChargeTypeConstant {
	/**
	 * Values start at 1 while ordinal() starts at 0, so read getValue() and not ordinal().
	 */
	LitigationFee(1),
	FilingFee(2);

	public int getValue() {
		return value;
	}

	/** value*/
	private int value;

	/** 
	 * <p>
	 * 创建一个新的实例 ChargeTypeConstant. 
	 * </p> 
	 * @param value 
	 */
	private ChargeTypeConstant(int value) {
		this.value = value;
	}
}
