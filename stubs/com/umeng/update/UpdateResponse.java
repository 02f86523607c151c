// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.update;

/**
 * What an update check found: the newer version's name and its update log, as showUpdateDialog
 * shows them.
 */
public class UpdateResponse {
	public String version;
	public String updateLog;
}
