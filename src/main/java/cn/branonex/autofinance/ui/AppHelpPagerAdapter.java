/*
 * Supplies the help pages of a ViewPager: one freshly inflated frame per image resource id, so the
 * page count is the array length. Each frame's tagged ImageView gets the image for its position.
 * The frame is both added to the pager and returned as the page key, so isViewFromObject compares
 * by equality and destroyItem removes that same view. saveState returns null, so no pager state is
 * kept.
 */
package cn.branonex.autofinance.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.branonex.autofinance.R;

class AppHelpPagerAdapter extends PagerAdapter {
	final AppHelpActivity activity;
	WindowManager windowManager;
	int[] imageResIds;
	private LayoutInflater inflater;
	
	AppHelpPagerAdapter(AppHelpActivity activity, int[] imageResIds) {
		this.activity = activity;
		this.windowManager = activity.getWindowManager();
		this.imageResIds = imageResIds;
		this.inflater = activity.getLayoutInflater();
	}
	
	@Override
	public int getCount() {
		return imageResIds.length;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		RelativeLayout convertView = (RelativeLayout) inflater.inflate(R.layout.frame_apphelp_image,
				null);
		ImageView imageView = (ImageView) convertView.findViewWithTag("g_list_row_1");
		imageView.setImageResource(imageResIds[position]);
		// Only index 3 gets the tap handler; with fewer than four ids, no page has it.
		if (position == 3) {
			imageView.setOnClickListener(new StartMainClickListener(this));
		}
		
		((ViewPager) container).addView(convertView, 0);
		return convertView;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}
	
	@Override
	public void startUpdate(View container) {
		
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
	
	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public void finishUpdate(View container) {
		
	}
}
