/*
 * Wraps any caught exception as the cause of an unchecked exception.
 */
package com.quadano.component.exception;

public class QuadanoRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public QuadanoRuntimeException(Exception e) {
		super(e);
	}
}
