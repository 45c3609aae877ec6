/*
 * Switches the entry mode. It deselects the category button at index type − 1 for the old mode,
 * selects the clicked view and stores mode in type. Mode 1 reveals typeLayout and scrolls the page
 * through ScrollToButtonRunnable after 150 ms. Any other mode hides typeLayout.
 */
package cn.branonex.autofinance.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

class ModeClickListener implements View.OnClickListener {
   final AddActivity activity;
   private final Handler handler;
   private final int mode;

   ModeClickListener(AddActivity activity, int mode, Handler handler) {
      super();
      this.activity = activity;
      this.mode = mode;
      this.handler = handler;
   }

   @Override
   public void onClick(View view) {
      // Type 0 has no matching button, so nothing is deselected.
      if(this.activity.type > 0) {
         ((Button)this.activity.categoryButtons.get(this.activity.type - 1)).setSelected(false);
      }

      if(this.mode == 1) {
         this.activity.typeLayout.setVisibility(View.VISIBLE);
         this.handler.postDelayed(new ScrollToButtonRunnable(this), 150L);
      } else {
         this.activity.typeLayout.setVisibility(View.GONE);
      }

      view.setSelected(true);
      this.activity.type = this.mode;
   }
}
