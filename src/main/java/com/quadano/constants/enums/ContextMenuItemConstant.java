/*
 * Enum that pairs each context-menu action with a fixed int id, which callers read through getId.
 */
package com.quadano.constants.enums;

/**
 * Description:context menu items define. The ids are those of the older menus: 0 pins the row
 * to the top, 1 deletes it.
 */
public enum ContextMenuItemConstant {
	/** 置顶 */
	TOP(0),
	/** 删除 */
	DELETE(1);
	/** id*/
	private int id;

	/**
	 * 获取id 
	 * @return int
	 */
	public int getId() {
		// This matches the ordinal only because of the current order of the constants.
		return id;
	}

	private ContextMenuItemConstant(int id) {
		this.id = id;
	}

}
