package cn.branonex.autofinance.ui;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

class Digit4ClickListener implements View.OnClickListener {
   final AddActivity activity;

   Digit4ClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Input stops once defaultValue is longer than 12 characters.
      if(this.activity.defaultValue.length() <= 12) {
         int dotIndex = this.activity.defaultValue.indexOf(".");
         // at most two digits after the decimal point
         if(dotIndex == -1 || this.activity.defaultValue.length() - dotIndex <= 2) {
            AddActivity target = this.activity;
            String current = target.defaultValue;
            target.defaultValue = (new StringBuilder(String.valueOf(current))).append("4").toString();
            TextView amountView = this.activity.focusedView;
            String format = "%.2f";
            Object[] formatArgs = new Object[1];
            String entered = this.activity.defaultValue;
            // The display shows the typed text parsed and rounded to two places, so "12.3" shows
            // "12.30".
            formatArgs[0] = Double.valueOf(Double.valueOf(entered).doubleValue());
            amountView.setText(String.format(Locale.CHINA, format, formatArgs));
            this.activity.recalculate();
         }
      }

   }
}
