/*
 * Closes the held MoreActivity by calling finish on it whenever the view is clicked.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
   final MoreActivity activity;
   CloseClickListener(MoreActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
