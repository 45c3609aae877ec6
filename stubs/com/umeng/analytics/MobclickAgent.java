package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics service (MobclickAgent). It sends nothing; it only counts the
 * session calls the activities make.
 */
public class MobclickAgent {
	public static int resumes;
	public static int pauses;

	public static void onResume(Context context) {
		resumes++;
	}

	public static void onPause(Context context) {
		pauses++;
	}
}
