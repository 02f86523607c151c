/*
 * Defines one string key whose value is the same as its name.
 */
package com.quadano.constants;

public class NoteConstant {
	/** 笔记参数名*/
	public static final String noteKey = "noteKey";
}
