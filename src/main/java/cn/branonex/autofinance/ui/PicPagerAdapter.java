/*
 * Supplies ViewPager pages for full-size photos. Each page inflates a layout, finds its ImageView
 * by tag and has Universal Image Loader load the file named by paths[position] under the
 * activity's picDir. The constructor sets up the ImageLoader singleton with PhotoUriImageStream,
 * so the file URIs built here are opened through the activity's ContentResolver. Page views act as
 * their own keys, and setPaths swaps the list shown.
 */
package cn.branonex.autofinance.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

class PicPagerAdapter extends PagerAdapter {
   final PhotoDetailActivity activity;
   private LayoutInflater inflater;
   String[] paths;
   WindowManager windowManager;


   PicPagerAdapter(PhotoDetailActivity photoActivity, String[] picturePaths) {
      super();
      this.activity = photoActivity;
      this.windowManager = photoActivity.getWindowManager();
      this.paths = picturePaths;
      this.inflater = photoActivity.getLayoutInflater();
      // PhotoUriImageStream is passed in here, so its getStream opens streams through this activity's
      // ContentResolver.
      ImageLoaderConfiguration config = (new ImageLoaderConfiguration.Builder(photoActivity.getApplicationContext())).threadPoolSize(4).threadPriority(-1).denyCacheImageMultipleSizesInMemory().memoryCacheSize(12500000).enableLogging().discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75).memoryCache(new LruMemoryCache(2097152)).imageDownloader(new PhotoUriImageStream(photoActivity)).build();
      // Configures the process-wide ImageLoader singleton that instantiateItem calls below.
      ImageLoader.getInstance().init(config);
   }

   @Override
   public int getCount() {
      return this.paths.length;
   }

   @Override
   public int getItemPosition(Object object) {
      // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged, so
      // paths given to setPaths replace stale pages.
      return POSITION_NONE;
   }

   @Override
   public Object instantiateItem(View container, int position) {
      RelativeLayout layout = (RelativeLayout)this.inflater.inflate(2130903058, null);
      ImageView imageView = (ImageView)layout.findViewWithTag("g_list_row_1");
      // Each entry is resolved against picDir, and the resulting file URI is loaded into imageView
      // asynchronously.
      Uri uri = Uri.fromFile(new File(this.activity.picDir, this.paths[position]));
      ImageLoader.getInstance().displayImage(uri.toString(), imageView);
      ((ViewPager)container).addView(layout, 0);
      return layout;
   }

   @Override
   public void restoreState(Parcelable state, ClassLoader loader) {}

   @Override
   public void startUpdate(View container) {}

   @Override
   public void destroyItem(View container, int position, Object object) {
      ((ViewPager)container).removeView((View)object);
   }

   public void setPaths(String[] picturePaths) {
      this.paths = picturePaths;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view.equals(object);
   }

   @Override
   public Parcelable saveState() {
      // Returning null saves no pager state, and restoreState ignores whatever it is given.
      return null;
   }

   @Override
   public void finishUpdate(View container) {}

   public String[] getPaths() {
      return this.paths;
   }
}
