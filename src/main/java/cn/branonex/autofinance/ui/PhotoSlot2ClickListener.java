/*
 * Handles the third photo slot. An empty slot, with no tag on photo3, opens the photo chooser for
 * index 2. A filled one opens PhotoDetailActivity with the comma-split names from joinPhotoNames,
 * accountId and position 2, under request code 9999.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.view.View;

class PhotoSlot2ClickListener implements View.OnClickListener {
   final AddActivity activity;

   PhotoSlot2ClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.photo3.getTag() == null) {
         this.activity.showPhotoChooser(2);
      } else {
         Intent intent = new Intent(view.getContext(), PhotoDetailActivity.class);
         String names = this.activity.joinPhotoNames();
         String[] pictures = names.split(",");
         intent.putExtra("bigPicArray", pictures);
         intent.putExtra("accId", this.activity.accountId);
         intent.putExtra("position", 2);
         this.activity.startActivityForResult(intent, 9999);
      }

   }
}
