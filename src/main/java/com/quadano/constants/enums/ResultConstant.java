package com.quadano.constants.enums;

/**
 * Description:返回结果的枚举
 */
public enum ResultConstant {
	/** success */
	SUCCESS(1, "成功"),
	/** error */
	ERROR(2, "出现异常错误"),
	/** fail */
	FAIL(0, "因参数错误等原因而失败。");

	/** id */
	private int id;
	/** name */
	private String name;

	/** 
	 * <p>私有构造方法
	 * </p> 
	 * @param id
	 * @param name 
	 */
	private ResultConstant(int id, String name) {
		// FAIL has id 0 although it is declared last. Ids 1 and 0 match SystemConstant.SUCCESS and
		// FAIL.
		this.id = id;
		this.name = name;
	}

	/**
	 * 获取
	 * @return id  
	 */
	public int getId() {
		return id;
	}

	/**
	 * 获取
	 * @return name  
	 */
	public String getName() {
		return name;
	}
}
