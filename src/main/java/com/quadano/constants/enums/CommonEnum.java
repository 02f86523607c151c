package com.quadano.constants.enums;

/** 
 * @Description:弹出菜单使用，共用的代表item的一个编号
 */
public enum CommonEnum {
	/** 日期*/
	item_date,
	/** 时间*/
	item_time,
	/** 内容*/
	item_content,
	/** 标签*/
	item_tag,
	/** 闹钟时间*/
	item_clock_time,
	/** 案件名称*/
	item_title,
	/** 开庭地点*/
	item_open_place;

}
