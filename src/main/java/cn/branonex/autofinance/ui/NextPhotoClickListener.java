package cn.branonex.autofinance.ui;

import android.view.View;
import android.widget.TextView;

class NextPhotoClickListener implements View.OnClickListener {
   final PhotoDetailActivity activity;

   NextPhotoClickListener(PhotoDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Removes the current picture and rebinds the pager to the shorter array before the
      // indicator is redrawn.
      String[] remaining = this.activity.removePicture(this.activity.position, this.activity.picAdapter.getPaths());
      this.activity.picAdapter.setPaths(remaining);
      this.activity.picAdapter.notifyDataSetChanged();
      // With no pictures left, reuse the previous button's click path, which closes the viewer
      // only while controls are visible.
      if(remaining.length == 0) {
         this.activity.prevButton.performClick();
      } else {
         TextView indicator = this.activity.pageIndicator;
         String format = "%d of %d";
         Object[] formatArgs = new Object[2];
         // The indicator is 1-based: position 0 with 3 pictures remaining shows "1 of 3".
         formatArgs[0] = Integer.valueOf(this.activity.position + 1);
         formatArgs[1] = Integer.valueOf(remaining.length);
         indicator.setText(String.format(format, formatArgs));
      }

   }
}
