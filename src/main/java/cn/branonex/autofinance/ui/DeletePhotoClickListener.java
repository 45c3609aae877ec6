/*
 * Deletes the photo currently shown in PhotoDetailActivity. removePicture returns the paths that
 * remain after the current position is dropped, and they replace the pager adapter's paths before
 * the indicator is updated or the close path runs. The activity's position field is read but never
 * changed here.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class DeletePhotoClickListener implements View.OnClickListener {
   final PhotoDetailActivity activity;

   DeletePhotoClickListener(PhotoDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Removes the current picture and rebinds the pager to the shorter array before the
      // indicator is redrawn.
      String[] remaining = this.activity.removePicture(this.activity.position, this.activity.picAdapter.getPaths());
      // The adapter must hold the new array before notifyDataSetChanged, or the pager would redraw
      // from the old paths.
      this.activity.picAdapter.setPaths(remaining);
      this.activity.picAdapter.notifyDataSetChanged();
      // With no pictures left, reuse the previous button's click path, which closes the viewer
      // only while controls are visible.
      if(remaining.length == 0) {
         this.activity.prevButton.performClick();
      } else {
         // The indicator is 1-based: position 0 with 3 pictures remaining shows "1 of 3".
         this.activity.pageIndicator.setText(String.format("%d of %d", this.activity.position + 1, remaining.length));
      }

   }
}
