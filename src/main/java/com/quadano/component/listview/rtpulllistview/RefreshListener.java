/*
 * Called when a pull is released past the refresh threshold.
 */
package com.quadano.component.listview.rtpulllistview;

/**
 * 
 * @类名: RefreshListener
 */
public interface RefreshListener {
	public void onRefresh();
}
