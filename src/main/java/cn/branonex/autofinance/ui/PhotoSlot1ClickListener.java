/*
 * Handles the second photo slot. An empty slot, with no tag on photo2, opens the photo chooser for
 * index 1. A filled one opens PhotoDetailActivity with the comma-split names from joinPhotoNames,
 * accountId and position 1, under request code 9999.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.view.View;

class PhotoSlot1ClickListener implements View.OnClickListener {
   final AddActivity activity;

   PhotoSlot1ClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.photo2.getTag() == null) {
         this.activity.showPhotoChooser(1);
      } else {
         Intent intent = new Intent(view.getContext(), PhotoDetailActivity.class);
         String names = this.activity.joinPhotoNames();
         String[] pictures = names.split(",");
         intent.putExtra("bigPicArray", pictures);
         intent.putExtra("accId", this.activity.accountId);
         intent.putExtra("position", 1);
         this.activity.startActivityForResult(intent, 9999);
      }

   }
}
