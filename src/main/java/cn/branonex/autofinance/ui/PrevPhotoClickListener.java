package cn.branonex.autofinance.ui;

import android.view.View;

class PrevPhotoClickListener implements View.OnClickListener {
   final PhotoDetailActivity activity;

   PrevPhotoClickListener(PhotoDetailActivity activity) {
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
