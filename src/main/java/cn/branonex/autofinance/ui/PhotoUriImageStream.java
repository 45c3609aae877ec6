package cn.branonex.autofinance.ui;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;

/**
 * Converts java.net.URI to an Android Uri and opens it through the activity's ContentResolver. A
 * URI that cannot be opened throws FileNotFoundException.
 */
class PhotoUriImageStream extends com.a.a.b.c.a_2 {
   final PhotoDetailActivity activity;

   PhotoUriImageStream(PhotoDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   protected InputStream a(URI uri) throws FileNotFoundException {
      return this.activity.getContentResolver().openInputStream(Uri.parse(uri.toString()));
   }
}
