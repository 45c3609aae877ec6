/*
 * Page-change listener for the help pager; it holds its AppHelpActivity but does nothing on
 * select, scroll or scroll-state events.
 */
package cn.branonex.autofinance.ui;

import android.support.v4.view.ViewPager;

class AppHelpPageChangeListener implements ViewPager.OnPageChangeListener {
	final AppHelpActivity activity;
	
	AppHelpPageChangeListener(AppHelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int index) {
		
	}
	
	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int value) {
		
	}
}
