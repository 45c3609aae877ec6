/*
 * Appends a decimal point to defaultValue only when it has none and is at most 12 characters, then
 * shows it with two decimals. For example, "12" becomes "12." and displays 12.00.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Locale;

class DecimalPointClickListener implements View.OnClickListener {
   final AddActivity activity;

   DecimalPointClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.defaultValue.length() <= 12 && this.activity.defaultValue.indexOf(".") == -1) {
         this.activity.defaultValue += ".";
         this.activity.focusedView.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(this.activity.defaultValue)));
      }

   }
}
