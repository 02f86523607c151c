package com.quadano.constants.enums;

/** 
 * @Description:页面类型常量
 */
public enum PageTypeConstant {
	/** client page*/
	Case_Client(1, "记录案件"), 
	/** Nonlawsuit page*/
	Case_Service_Nonlawsuit(2, "案件服务-非诉"), 
	/** Arbitrate page*/
	Case_Service_Arbitrate(3, "案件服务-仲裁"), 
	/** First Trial page*/
	Case_Service_FirstTrial(4, "案件服务-一审"), 
	/** Second Trial page*/
	Case_Service_SecondTrial(5, "案件服务-二审"), 
	/** Third Trial page*/
	Case_Service_ThirdTrial(6, "案件服务-三审"), 
	/** Preserve page*/
	Case_Service_Preserve(7, "案件服务-保全"),
	/** Execute page*/
	Case_Service_Execute(8, "案件服务-执行"), 
	/** Detect page*/
	Case_Service_Detect(9, "案件服务-侦查"), 
	/** Case Check*/
	Case_Service_Check(10, "案件服务-审查起诉"), 
	/** notes page*/
	Note(11, "笔记");

	/**
	 * Page ids number stages differently from LawyerServiceTypeConstant. For example, FirstTrial
	 * is 4 here and 2 there, so the two numberings cannot be swapped.
	 */
	private int id;
	private String name;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}

	/**
	 * 创建一个新的实例 PageTypeConstant. 
	 * @param id
	 * @param name 
	 */
	private PageTypeConstant(int id, String name) {
		this.id = id;
		this.name = name;
	}


}
