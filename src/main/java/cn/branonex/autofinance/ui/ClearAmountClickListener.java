/*
 * Resets the keypad calculation to zero total and no pending operator. The entry buffer goes back
 * to "0", the display to 0.00 and the action button to OK.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class ClearAmountClickListener implements View.OnClickListener {
   final AddActivity activity;

   ClearAmountClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.total = 0.0D;
      this.activity.pendingOperator = 0;
      this.activity.defaultValue = "0";
      this.activity.focusedView.setText("0.00");
      this.activity.actionButton.setText("OK");
   }
}
