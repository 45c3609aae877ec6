/*
 * Hosts two tabs, AccountListFragment and FuelStatsFragment, plus a popup of three rows whose
 * listeners are built with this activity. onCreate inflates the popup, sets up the TabHost through
 * TabHostManager and restores the tab saved in onSaveInstanceState. period holds the current
 * Granularity, starting at Day. Other code can register PeriodChangeListener callbacks through
 * addCallback, and they are cleared when the activity is destroyed.
 */
package cn.branonex.autofinance.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.fuel.Granularity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FuelTabsActivity extends FragmentActivity {
	TextView tagRow1;
	TextView tagRow2;
	TextView tagRow3;
	TabHost tabHost;
	TabHostManager tabManager;
	Button backButton;
	ImageButton menuButton;
	PopupWindow popupWindow;
	Granularity period = Granularity.Day;
	/**
	 * Registered PeriodChangeListener callbacks, starting with room for two; addCallback does not
	 * check for duplicates.
	 */
	List callbacks = new ArrayList(2);

	private void initPopup() {
		this.backButton = (Button) findViewById( R.id.leftButton);
		this.menuButton = (ImageButton) findViewById( R.id.rightButton);
		View popupLayout = getLayoutInflater().inflate( R.layout.activity_fuel_popup, null, false);
		// Rows are found by view tag, not by id, within the inflated popup layout.
		this.tagRow1 = (TextView) popupLayout.findViewWithTag("tag_row_1");
		this.tagRow1.setOnClickListener(new FuelDayClickListener(this));
		this.tagRow2 = (TextView) popupLayout.findViewWithTag("tag_row_2");
		this.tagRow2.setOnClickListener(new FuelWeekClickListener(this));
		this.tagRow3 = (TextView) popupLayout.findViewWithTag("tag_row_3");
		this.tagRow3.setOnClickListener(new FuelMonthClickListener(this));
		this.popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		// PopupWindow needs a background drawable, here fully transparent, for outside touches to
		// dismiss it on older platforms.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
	}

	public void addCallback(PeriodChangeListener periodChangeListener) {
		this.callbacks.add(periodChangeListener);
	}

	public Granularity getPeriod() {
		return this.period;
	}

	public void clearCallbacks() {
		this.callbacks.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_fuel_tabs);
		initPopup();
		this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() must run before tabs are added, because this TabHost is not hosted by a
		// TabActivity.
		this.tabHost.setup();
		this.tabManager = new TabHostManager(this, this.tabHost,
				 android.R.id.tabcontent);
		Button indicator = new Button(this);
		indicator.setBackgroundResource( R.drawable.tab_add_records_bg);
		indicator.setTextColor(getResources().getColorStateList( R.color.actionbar_tab));
		// A zero-radius transparent shadow removes the button's default text shadow.
		indicator.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
		indicator.setText("明细");
		Button indicator2 = new Button(this);
		indicator2.setBackgroundResource( R.drawable.tab_fuel_stats_bg);
		indicator2.setTextColor(getResources().getColorStateList( R.color.actionbar_tab));
		indicator2.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
		indicator2.setText("汇总");
		this.tabManager.addTab(this.tabHost.newTabSpec("detail").setIndicator(indicator), AccountListFragment.class, null);
		this.tabManager.addTab(this.tabHost.newTabSpec("collect").setIndicator(indicator2), FuelStatsFragment.class, null);
		// Restoring by tag works only once both tabs exist; the tag is the one written under "tab"
		// in onSaveInstanceState.
		if (savedInstanceState != null) {
			this.tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
		this.backButton.setOnClickListener(new FinishClickListener(this));
		this.menuButton.setOnClickListener(new FuelPeriodMenuClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The callbacks are dropped so the list no longer holds listeners after destruction.
		clearCallbacks();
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
		// Read back by tag in onCreate after the tabs are re-added.
		outState.putString("tab", this.tabHost.getCurrentTabTag());
	}
}
