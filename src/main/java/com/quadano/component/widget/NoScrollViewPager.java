/*
 * Extends ViewPager so that, while noScroll is true, it neither intercepts nor consumes touch
 * events, so swipes cannot change pages. Calls to setCurrentItem still work because its overrides
 * only call super.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	private boolean noScroll = false;// 设置成不滚动

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
	
	/**
	 * 表示返回给其孩子结点是否可以处理事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false lets the touch reach child views instead of starting a page drag.
		if (noScroll)
			return false;
		else
			return super.onInterceptTouchEvent(event);
	}

	/**
	 * 让子类组件处理事件后，在父组件中也可以处理分发过来的事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the event unconsumed, so no swipe is tracked.
		if (noScroll)
			return false;
		else
			return super.onTouchEvent(event);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
