package com.quadano.constants.enums;

/** 
 * @Description:案件状态，为了兼容数据库中的0所有
 */
public class CaseStatusConstant {
	/**
	 * all status 
	 **/
	@Deprecated
	public final static int STATUS_ALL = 0;
	/** unfinished status */
	public final static int STATUS_UN_FINISHED = 1;
	/** finished status */
	public final static int STATUS_FINISHED = 2;
}
