/*
 * MoreTest compares opens around a tap.
 */
package com.umeng.fb;

import android.content.Context;

/**
 * Stand-in for Umeng's feedback service (UMFeedbackService). It opens no feedback screen; it
 * counts the times it was asked to.
 */
public class UMFeedbackService {
	public static int opens;

	public static void openUmengFeedbackSDK(Context context) {
		opens++;
	}
}
