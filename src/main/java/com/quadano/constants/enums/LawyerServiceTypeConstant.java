package com.quadano.constants.enums;

/** 
 * @Description:律所服务类型
 */
public enum LawyerServiceTypeConstant {
	/** Arbitrate*/
	Arbitrate(1, "仲裁"),
	/** First Trial*/
	FirstTrial(2, "一审"),
	/** Second Trial*/
	SecondTrial(3, "二审"),
	/** Third Trial*/
	ThirdTrial(4, "再审"),
	/** Preserve*/
	Preserve(5, "保全"),
	/** Execute*/
	Execute(6, "执行"),
	/** Nonlawsuit*/
	NonLawsuit(7, "非诉"),
	/** Detect*/
	Detect(8, "侦查"),
	/** Check*/
	Check(9, "审查起诉");

	/** value*/
	private int value;
	/** name*/
	private String name;

	/** 
	 * <p>
	 * 创建一个新的实例 LawyerServiceTypeConstant. 
	 * </p> 
	 * @param value
	 * @param name 
	 */
	private LawyerServiceTypeConstant(int value, String name) {
		this.value = value;
		this.name = name;
	}

	/**
	 * Values 1–6 match RemindTypeConstant, but 7–9 do not (Detect is 8 here, DetectExpire is 7
	 * there). Never convert one type to the other by number.
	 */
	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	/** 
	 * find service type by value, or null if none matches.
	 */
	public static LawyerServiceTypeConstant getTypeById(int typeId) {
		// Values run 1 to 9, so an id such as 0 or 10 returns null. Callers must handle that.
		LawyerServiceTypeConstant[] typeArray = LawyerServiceTypeConstant.values();
		for (LawyerServiceTypeConstant type : typeArray) {
			if (type.getValue() == typeId) {
				return type;
			}
		}
		return null;
	}
}
