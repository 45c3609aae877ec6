package cn.branonex.autofinance.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Record for one tab. The tag, fragment class and arguments are fixed, while fragment is filled in
 * by TabHostManager when it is found or first created.
 */
final class TabInfo {
    final String tag;
    final Class clazz;
    final Bundle args;
    Fragment fragment;
    TabInfo(String tag, Class clazz, Bundle args) {
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }
}
