/*
 * Hosts three tabs. The TabHost is set up and handed to TabManager, which is given one tab spec
 * per fragment class, each with an image indicator scaled by FIT_XY. The current tab tag is saved
 * under "tab" and restored only after the tabs are added, since setCurrentTabByTag needs them to
 * exist. onCreate also starts a Umeng update check that runs only on Wi-Fi.
 */
package cn.branonex.autofinance.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TabHost;

import cn.branonex.autofinance.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class TabsActivity extends FragmentActivity {
	TabHost tabHost;
	TabManager tabManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabs);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup must run before tabs are added when the TabHost is found by id rather than hosted
		// by a TabActivity.
		tabHost.setup();
		tabManager = new TabManager(this, tabHost, android.R.id.tabcontent);
		ImageView imgage1 = new ImageView(this);
		imgage1.setScaleType(ImageView.ScaleType.FIT_XY);
		imgage1.setImageResource(R.drawable.tab_main_selector);
		ImageView imgage2 = new ImageView(this);
		imgage2.setScaleType(ImageView.ScaleType.FIT_XY);
		imgage2.setImageResource(R.drawable.tab_report_selector);
		ImageView imgage3 = new ImageView(this);
		imgage3.setScaleType(ImageView.ScaleType.FIT_XY);
		imgage3.setImageResource(R.drawable.tab_list_selector);

		tabManager.addTab(
				tabHost.newTabSpec("main").setIndicator(imgage1),
				DailyFragment.class, null);
		tabManager.addTab(
				tabHost.newTabSpec("report").setIndicator(imgage2),
				ExpenseFragment.class, null);
		tabManager.addTab(
				tabHost.newTabSpec("list").setIndicator(imgage3),
				StatsFragment.class, null);

		if (savedInstanceState != null) {
			// The tag saved in onSaveInstanceState reselects the tab after recreation; a fresh
			// start keeps the first tab.
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}

		/*
		 * 
		 * umeng
		 * 
		 */
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.update(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tab", tabHost.getCurrentTabTag());
	}
}
