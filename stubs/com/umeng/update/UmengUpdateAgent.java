/*
 * The context is ignored; MoreTest compares updateRequests around a tap.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update-check service (UmengUpdateAgent). It contacts no server; it keeps
 * the Wi-Fi-only setting and counts the update checks asked for.
 */
public class UmengUpdateAgent {
	public static boolean updateOnlyWifi;
	public static int updateRequests;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void update(Context context) {
		updateRequests++;
	}
}
