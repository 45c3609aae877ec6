/*
 * Both hooks ignore their context.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics service (MobclickAgent): the activities report their session
 * pause and resume here, and it sends nothing.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
