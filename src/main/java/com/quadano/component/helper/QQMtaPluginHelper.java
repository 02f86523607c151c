package com.quadano.component.helper;

import android.content.Context;

/**
 * Tencent MTA analytics. No-op stand-in: the Tencent MTA SDK is absent, so nothing is
 * configured or recorded.
 */
public class QQMtaPluginHelper {
	//MTA初始化
	public static void initMTAConfig(Context context, boolean debug) {
	}
}
