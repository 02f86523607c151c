// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.analytics;

/**
 * Analytics settings: nothing is recorded.
 */
public class AnalyticsConfig {
	/**
	 * Ignores the channel, unlike the Umeng SDK, which records it.
	 */
	public static void setChannel(String channel) {
	}
}
