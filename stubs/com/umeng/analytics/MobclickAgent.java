// Stand-in for Umeng analytics' MobclickAgent: records nothing and has no online parameters.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	/**
	 * Empty, whereas Umeng's agent starts recording a session here.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/** No online parameters are set: every key reads "". */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
