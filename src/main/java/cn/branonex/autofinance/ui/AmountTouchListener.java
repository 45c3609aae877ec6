/*
 * On a finger lift while divider is visible, replays a click on focusedView. Returning false
 * leaves the touch unconsumed, so the touched view still handles it normally.
 */
package cn.branonex.autofinance.ui;

import android.view.MotionEvent;
import android.view.View;

class AmountTouchListener implements View.OnTouchListener {
   final AddActivity activity;

   AmountTouchListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_UP) {
         if(this.activity.divider.getVisibility() == View.VISIBLE) {
            this.activity.focusedView.performClick();
         }
      }

      return false;
   }
}
