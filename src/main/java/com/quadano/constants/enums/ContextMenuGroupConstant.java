package com.quadano.constants.enums;

/**
 * Description:context menu groups define.
 */
public enum ContextMenuGroupConstant {
	/** files group*/
	MENU_GROUP_FILES(0, "文件列表"),
	/** charge operate group*/
	MENU_GROUP_CHARGE_RECORDS(1, "收费记录列表"),
	/** operate log group*/
	MENU_GROUP_LOGS(2, "日志列表"),
	/** 所有案件*/
	MENU_GROUP_CASES_ALL(3, "案件列表-所有"),
	/** 已完结*/
	MENU_GROUP_CASES_FINISHED(4, "案件列表-已完结"),
	/** 未完结*/
	MENU_GROUP_CASES_UNFINISHED(5, "案件列表-未完结"),
	/**
	 * The comma before this semicolon lets a new group be appended without editing the previous
	 * line.
	 */
	;
	/** id*/
	private int id;
	/** name*/
	private String name;

	/**
	 * 获取id 
	 * @return int
	 */
	public int getId() {
		return id;
	}

	/**
	 * 获取指定菜单名称 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/** 
	 * <p>
	 * 创建一个新的实例 ContextMenuGroupConstant. 
	 * </p> 
	 * @param id
	 * @param name 
	 */
	private ContextMenuGroupConstant(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * find menu group by id, or null if none matches. 
	 * @param id
	 */
	public static ContextMenuGroupConstant getById(int id) {
		// Linear scan over the groups; values() returns a fresh array copy on each call. An
		// unknown id, e.g. 6, returns null, so callers must check the result.
		ContextMenuGroupConstant[] constants = ContextMenuGroupConstant.values();
		for (ContextMenuGroupConstant contextMenuGroupConstant : constants) {
			if (contextMenuGroupConstant.getId() == id) {
				return contextMenuGroupConstant;
			}
		}
		return null;
	}

}
