/*
 * Both callbacks are invoked on the UI thread, from WaterDropListView's touch and click handling.
 */
package com.quadano.component.waterdroplistview;

/**
 * Callbacks of WaterDropListView: a pull-down past the header's height asks for a refresh, a
 * tap on the footer (when load-more is enabled) for the next page.
 */
public interface OnRefreshListener {

	public void onRefresh();

	public void onLoadMore();
}
