package com.quadano.component.listview;

/**
 * Called when the list comes to rest at its end; loadComplete must be called before another call
 * can happen.
 */
public interface LoadMoreListener {
	public void onLoadMore();
}
