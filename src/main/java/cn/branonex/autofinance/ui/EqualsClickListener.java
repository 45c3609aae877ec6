/*
 * Finishes a pending addition (101) or subtraction (102) on the keypad and shows the result with
 * two decimals. The operand is the typed entry, or total itself when nothing was typed after the
 * operator. Total, operator and button text then reset, and the entry buffer restarts on every
 * click.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Locale;

class EqualsClickListener implements View.OnClickListener {
   final AddActivity activity;

   EqualsClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.pendingOperator == 0) {
         this.activity.focusedView.performClick();
      } else {
         double operand;
         // Example: total 5 with entry "0" gives 5 + 5 = 10.00 under code 101. Entry "3" gives
         // 8.00.
         if(this.activity.defaultValue.equals("0")) {
            operand = this.activity.total;
         } else {
            operand = Double.valueOf(this.activity.defaultValue);
         }

         if(this.activity.pendingOperator == 101) {
            this.activity.focusedView.setText(String.format(Locale.CHINA, "%.2f", this.activity.total + operand));
         } else if(this.activity.pendingOperator == 102) {
            this.activity.focusedView.setText(String.format(Locale.CHINA, "%.2f", this.activity.total - operand));
         }

         this.activity.total = 0.0D;
         this.activity.pendingOperator = 0;
         this.activity.actionButton.setText("OK");
      }

      this.activity.defaultValue = "0";
   }
}
