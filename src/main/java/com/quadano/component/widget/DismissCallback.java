/*
 * Single-method listener interface; implementers supply onDismissed.
 */
package com.quadano.component.widget;

public interface DismissCallback {

	public void onDismissed(); 
}
