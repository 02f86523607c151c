/*
 * Extends ViewPager so that its scrollTo calls are ignored while setScanScroll(false) is in
 * effect, freezing the pager's scroll position. Touch handling and item selection are otherwise
 * left to ViewPager.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 可禁用左右滑动的viewpager
 */
public class CustomSlideViewPager extends ViewPager {

	private boolean scrollEnabled = true;

	public CustomSlideViewPager(Context context) {
		super(context);
	}

	public CustomSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	 
	/**
	 * 禁用页面切换动画
	 */
	@Override
	public void scrollTo(int x, int y) {
		if (scrollEnabled) {
			super.scrollTo(x, y);
		}
	}

	/**
	 * 禁用或开启自由滑动
	 * @param scrollEnabled
	 */
	public void setScanScroll(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}
}
