/*
 * Declares a pull-down refresh header: four state codes, a state change call, and methods to
 * animate and measure it and to set or show its arrow, progress bar, tips and last-update text.
 */
package com.quadano.activity;

import android.view.View;
import android.view.animation.Animation;

public interface IPullDownElastic {

	/**
	 * 下拉刷新状态
	 */
	public static final int PULL_To_REFRESH = 1;
	/**
	 * 释放刷新状态
	 */
	public static final int RELEASE_To_REFRESH = 0;
	/**
	 * 正在刷新状态
	 */
	public static final int REFRESHING = 2;
	/**
	 * 刷新完成或未刷新状态
	 */
	public static final int DONE = 3;

	/**
	 * 改变当前状态
	 * 
	 * @param newState
	 */
	void changeElasticState(int newState, boolean doit);

	void startAnimation(Animation animation);

	void clearAnimation();

	int getElasticHeight();

	void setLastUpdateText(String text);

	void setTips(String text);

	void showProgressBar(int visibility);

	void showArrow(int visibility);

	void showLastUpdate(int visibility);

	View getElasticLayout();

}
