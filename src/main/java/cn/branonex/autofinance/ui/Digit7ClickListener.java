/*
 * Appends 7 to the typed amount in defaultValue, redisplays it with two decimals under
 * Locale.CHINA and calls recalculate. Nothing is appended once the buffer passes 12 characters.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Locale;

class Digit7ClickListener implements View.OnClickListener {
   final AddActivity activity;

   Digit7ClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.defaultValue.length() <= 12) {
         // Example: "12.3" has dotIndex 2 and length 4, so 2 ≤ 2 and it becomes "12.37". The next
         // digit sees 5 − 2 = 3 and is ignored.
         int dotIndex = this.activity.defaultValue.indexOf(".");
         // at most two digits after the decimal point
         if(dotIndex == -1 || this.activity.defaultValue.length() - dotIndex <= 2) {
            this.activity.defaultValue += "7";
            this.activity.focusedView.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(this.activity.defaultValue)));
            this.activity.recalculate();
         }
      }

   }
}
