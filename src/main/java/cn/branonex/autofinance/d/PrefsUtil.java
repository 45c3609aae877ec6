/*
 * Stores and reads single long, int and String values by key in the default shared preferences.
 * Every put commits at once, so a get that follows sees the new value.
 */
package cn.branonex.autofinance.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the default shared preferences.
 */
public abstract class PrefsUtil {
    private static SharedPreferences getPrefs(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putValue(final Context context, final String key, final long value) {
        // commit writes synchronously on the calling thread, and its boolean success result is
        // dropped.
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static void putValue(final Context context, final String key, final int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putValue(final Context context, final String key, final String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * A key must be read with the getter that matches the type it was put with; SharedPreferences
     * throws ClassCastException for a mismatched type.
     */
    public static long getLong(final Context context, final String key) {
        // A missing key reads as 0 here and in getInt, and as null in getString, so a stored 0
        // can't be told apart from an absent key.
        return getPrefs(context).getLong(key, 0);
    }

    public static int getInt(final Context context, final String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static String getString(final Context context, final String key) {
        return getPrefs(context).getString(key, null);
    }
}
