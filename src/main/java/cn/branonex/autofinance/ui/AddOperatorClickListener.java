/*
 * Begins an addition on the amount keypad. This happens only when no addition is pending and total
 * is zero. The shown amount becomes total, and pendingOperator becomes 101, which
 * EqualsClickListener adds. The entry buffer then restarts at "0".
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class AddOperatorClickListener implements View.OnClickListener {
   final AddActivity activity;

   AddOperatorClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.pendingOperator != 101) {
         if(this.activity.total == 0.0D) {
            this.activity.pendingOperator = 101;
            this.activity.total = Double.valueOf(this.activity.focusedView.getText().toString());
            this.activity.defaultValue = "0";
            this.activity.actionButton.setText("=");
         }
      }

   }
}
