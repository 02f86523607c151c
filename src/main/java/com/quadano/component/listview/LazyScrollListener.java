/*
 * Callbacks for where a scroll came to rest: top, bottom or between.
 */
package com.quadano.component.listview;

public interface LazyScrollListener {
	/**
	 * 滚动中
	 */
	public void onScrolling();

	/**
	 * 滚动到顶部
	 */
	public void onReachTop();

	/**
	 * 滚动到底部
	 */
	public void onReachBottom();
}
