/*
 * Runnable that the start page posts: it reads a stored flag, opens the next screen and then
 * closes the start page.
 */
package cn.branonex.autofinance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.branonex.autofinance.ui.AppHelpActivity;
import cn.branonex.autofinance.ui.TabsActivity;

/**
 * 由启动页跳转到帮助段落或主页面
 */
class StartPageNavigator implements Runnable {
	final StartPageActivity activity;
	
	StartPageNavigator(StartPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        Intent intent;
        // A missing flag reads as false, so a fresh install goes to the help screen and only a set
        // flag leads to the tabs screen.
        if (pref.getBoolean("user_zhiyin_mylili", false)) {
            intent = new Intent(activity, TabsActivity.class);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity, AppHelpActivity.class);
            activity.startActivity(intent);
        }
        // Finishing the start page means Back from the next screen does not return to it.
        activity.finish();
	}
}
