package cn.branonex.autofinance.ui;

import android.net.Uri;

import com.valtano.imageloader.core.download.ImageDownloader;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;

/**
 * Converts java.net.URI to an Android Uri and opens it through the activity's ContentResolver. A
 * URI that cannot be opened throws FileNotFoundException.
 */
class PhotoUriImageStream extends ImageDownloader {
   final PhotoDetailActivity activity;

   PhotoUriImageStream(PhotoDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public InputStream getStream(URI uri) throws FileNotFoundException {
      return this.activity.getContentResolver().openInputStream(Uri.parse(uri.toString()));
   }
}
