/*
 * Single-method listener interface; implementers supply onConfirmed.
 */
package com.quadano.component.widget;

public interface RefreshCallback {
	public void onConfirmed(); 
}
