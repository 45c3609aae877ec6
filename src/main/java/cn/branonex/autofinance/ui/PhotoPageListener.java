/*
 * Keeps PhotoDetailActivity in step with its pager. On each page selection it updates the
 * indicator text and stores the position; scroll callbacks do nothing.
 */
package cn.branonex.autofinance.ui;

import android.support.v4.view.ViewPager;

class PhotoPageListener implements ViewPager.OnPageChangeListener {
   final PhotoDetailActivity activity;
   PhotoPageListener(PhotoDetailActivity activity) {
      this.activity = activity;
   }
   
	@Override
	public void onPageScrollStateChanged(int value) {

	}

	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The position is zero-based, so selecting page 0 of 5 shows "1 of 5".
		activity.pageIndicator.setText(String.format("%d of %d", position + 1,
				activity.picAdapter.getCount()));
		activity.position = position;
	}
}
