/*
 * Click listener bound to one PhotoDetailActivity. It reads that activity's controlsVisible field
 * at click time to decide whether to finish the activity.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class ClosePhotoClickListener implements View.OnClickListener {
   final PhotoDetailActivity activity;

   ClosePhotoClickListener(PhotoDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Closes the viewer only while controls are visible; once the timer hides them, this click
      // does nothing.
      if(this.activity.controlsVisible) {
         this.activity.finish();
      }

   }
}
