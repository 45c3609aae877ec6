package cn.branonex.autofinance.ui;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

class DecimalPointClickListener implements View.OnClickListener {
   final AddActivity activity;

   DecimalPointClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Only one point is accepted, under the same 12-character cap.
      if(this.activity.defaultValue.length() <= 12 && this.activity.defaultValue.indexOf(".") == -1) {
         AddActivity target = this.activity;
         String current = target.defaultValue;
         target.defaultValue = (new StringBuilder(String.valueOf(current))).append(".").toString();
         TextView amountView = this.activity.focusedView;
         String format = "%.2f";
         Object[] formatArgs = new Object[1];
         String entered = this.activity.defaultValue;
         // "12" becomes "12.", which parses as 12.0 and shows "12.00". Unlike the digits, there is
         // no recalculate call.
         formatArgs[0] = Double.valueOf(Double.valueOf(entered).doubleValue());
         amountView.setText(String.format(Locale.CHINA, format, formatArgs));
      }

   }
}
