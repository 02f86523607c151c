/*
 * Holds one error-code string made of three parts joined by double pipes.
 */
package com.quadano.constants;

public class ErrorsConstant {
	// LOGIC_CASESERVICE||001||添加失败
	public static final String LOGIC_CASESERVICE_ADD_FAILED = "LOGIC_CASESERVICE||001||添加失败";
}
