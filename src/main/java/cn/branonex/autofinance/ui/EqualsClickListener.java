package cn.branonex.autofinance.ui;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

class EqualsClickListener implements View.OnClickListener {
   final AddActivity activity;

   EqualsClickListener(AddActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // With no pending operator, this acts as OK by clicking focusedView.
      if(this.activity.pageIndex == 0) {
         this.activity.focusedView.performClick();
      } else {
         double operand;
         // An untouched entry of "0" reuses total as the operand, so 5 + = gives "10.00" and 5 - =
         // gives "0.00".
         if(this.activity.defaultValue.equals("0")) {
            operand = this.activity.total;
         } else {
            String entered = this.activity.defaultValue;
            operand = Double.valueOf(entered).doubleValue();
         }

         if(this.activity.pageIndex == 101) {
            TextView sumView = this.activity.focusedView;
            String sumFormat = "%.2f";
            Object[] sumArgs = new Object[1];
            double total = this.activity.total;
            sumArgs[0] = Double.valueOf(total + operand);
            sumView.setText(String.format(Locale.CHINA, sumFormat, sumArgs));
         } else if(this.activity.pageIndex == 102) {
            TextView differenceView = this.activity.focusedView;
            String differenceFormat = "%.2f";
            Object[] differenceArgs = new Object[1];
            differenceArgs[0] = Double.valueOf(this.activity.total - operand);
            differenceView.setText(String.format(Locale.CHINA, differenceFormat, differenceArgs));
         }

         // Resetting total to 0 lets the operator listeners accept the next operation.
         this.activity.total = 0.0D;
         this.activity.pageIndex = 0;
         this.activity.actionButton.setText("OK");
      }

      // Entry restarts at "0" on both paths.
      this.activity.defaultValue = "0";
   }
}
