/*
 * Forwards every touch on the photo view to the activity's gesture detector. The touch counts as
 * consumed only when the detector reports it handled the event.
 */
package cn.branonex.autofinance.ui;

import android.view.MotionEvent;
import android.view.View;

class PhotoTouchListener implements View.OnTouchListener {
   final PhotoDetailActivity activity;
   PhotoTouchListener(PhotoDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public boolean onTouch(View view, MotionEvent event) {
      return activity.gestureDetector.onTouchEvent(event);
   }
}
