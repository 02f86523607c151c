package com.quadano.constants;

/**
 * Request codes for activity results. Codes received by the same result handler must all differ;
 * the highest used is 26, and 20 sits between the service window codes and the contact codes.
 */
public class CaseConstant {
	/** 案件类型参数名*/
	public static final String pageFromParam = "pageFrom";
	/** 是否需要回调数据*/
	public static final String needBack = "needBack";
	/** 案件类参数名*/
	public static final String className = "className";
	/** 收费编辑请求码*/
	public static final int rqCodeOfCaseCharge = 1;
	/** 接受通讯录文件路径的请求码*/
	public static final int rqCodeOfChooseFile = 20;
	
	/** 仲裁文件选择请求码*/
	public static final int rqCodeOfChooseArbitrateFile = 2;
	/** 一审文件选择请求码*/
	public static final int rqCodeOfChooseFirstTrialFile = 3;
	/** 二审文件选择请求码*/
	public static final int rqCodeOfChooseSecondTrialFile = 4;
	/** 再审文件选择请求码*/
	public static final int rqCodeOfChooseThirdTrialFile = 5;
	/** 保全文件选择请求码*/
	public static final int rqCodeOfChoosePreserveFile = 6;
	/** 执行文件选择请求码*/
	public static final int rqCodeOfChooseExecuteFile = 7;
	/** 非诉文件选择请求码*/
	public static final int rqCodeOfChooseNonLawsuitFile = 8;
	
	/** 案件日志编辑请求码*/
	public static final int rqCodeOfCaseLog = 9;
	/**
	 * Comes right after the case log edit code 9, so the service window codes start at 11.
	 */
	public static final int rqCodeOfCaseLogSelectFolder = 10;
	
	
	/** 仲裁 服务窗口编辑请求码*/
	public static final int rqCodeOfOpenServiceWindowOne = 11;
	/** 一审 服务窗口编辑请求码*/
	public static final int rqCodeOfOpenServiceWindowTwo = 12;
	/** 二审  服务窗口编辑请求码*/
	public static final int rqCodeOfOpenServiceWindowThree = 13;
	/** 再审 服务窗口编辑请求码*/
	public static final int rqCodeOfOpenServiceWindowFour = 14;
	/** 保全 服务窗口编辑请求码*/
	public static final int rqCodeOfOpenServiceWindowFive = 15;
	/** 执行 服务窗口编辑请求码*/
	public static final int rqCodeOfOpenServiceWindowSix = 16;
	/** 非诉案件服务窗口编辑请求码*/
	public static final int rqCodeOfOpenServiceWindowSeven = 17;
	/**
	 * Codes 18 and 19 have no stage label but keep the service window block 11–19 contiguous.
	 */
	public static final int rqCodeOfOpenServiceWindowEight = 18;
	public static final int rqCodeOfOpenServiceWindowNine = 19;
	
	/** 选择默认通讯录*/
	public static final int rqCodeOfOpenContact = 21;
	/** case charge choose file  */
	public static final int rqCodeOfCaseChargeChooseFile = 23;
	/** case base choose file  */
	public static final int rqCodeOfCaseBaseChooseFile = 22;
	/** case charge request code */
	public static final int rqCodeOfCaseBaseAddCharge = 24;
	/** 日志添加 */
	public static final int rqCodeOfCaseBaseAddLog = 25;
	/** 添加律所服务 */
	public static final int rqCodeOfCaseBaseAddLawyerService = 26;
}
