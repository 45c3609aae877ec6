package cn.branonex.autofinance.ui;

import android.net.Uri;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Parses the image URI as an Android Uri and opens it through the activity's ContentResolver. A
 * URI that cannot be opened throws FileNotFoundException.
 */
class PhotoUriImageStream implements ImageDownloader {
   final PhotoDetailActivity activity;

   PhotoUriImageStream(PhotoDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public InputStream getStream(String uri, Object extra) throws FileNotFoundException {
      return this.activity.getContentResolver().openInputStream(Uri.parse(uri));
   }
}
