/*
 * Fills one fuel-summary row from a Plan group: date title, liters, total amount, unit price and
 * consumption per hundred kilometres. The five text views are found by the tags row_tag_1 to
 * row_tag_5 only when first needed, then cached in fields. A recycled row therefore skips the
 * lookup on later binds. FuelRowAdapter makes one holder per inflated row and calls bind from
 * every getView.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.branonex.autofinance.c.Plan;

class FuelRowHolder {
   final AccountListFragment fragment;
   private View rowView = null;
   TextView dateView = null;
   TextView litersView = null;
   TextView amountView = null;
   TextView unitPriceView = null;
   TextView consumptionView = null;

   FuelRowHolder(AccountListFragment fragment, View rowView) {
      this.fragment = fragment;
      this.rowView = rowView;
   }

   /**
    * Each call overwrites all five views, so nothing from a previous item on a recycled row
    * survives. For example, quantity 50 and amount 300 show "50.00升" and "300.00元".
    */
   void bind(Context context, int position, Plan account) {
      getDateView().setText(account.getTimeTitle());
      getLitersView().setText(String.format("%.2f升", account.getQuantity
                  ()));
      getAmountView().setText(String.format("%.2f元",
            account.getAmount()));
      // Unit price is amount divided by getQuantity, e.g. 300 and 50 give "6.00元/升".
      getUnitPriceView().setText(String.format("%.2f元/升", account
            .getAmount()/account.getQuantity()));

      // An average of -1 marks a group without a consumption figure and shows dashes instead.
      if (account.getAverage() == -1) {
         getConsumptionView().setText("-- 升/百公里");
      } else {
         getConsumptionView().setText(
               String.format("%.2f升/百公里", account.getAverage()));
      }
   }

   /**
    * Each getter searches the row by tag only while its cached field is null. After the first
    * successful lookup, later calls return the cached view without walking the row's view tree.
    */
   TextView getDateView() {
      if (dateView == null) {
         dateView = (TextView) this.rowView
               .findViewWithTag("row_tag_1");
      }
      return dateView;
   }

   TextView getLitersView() {
      if (litersView == null) {
         litersView = (TextView) this.rowView
               .findViewWithTag("row_tag_2");
      }
      return litersView;
   }

   TextView getAmountView() {
      if (amountView == null) {
         amountView = (TextView) this.rowView
               .findViewWithTag("row_tag_3");
      }
      return amountView;
   }

   TextView getUnitPriceView() {
      if (unitPriceView == null) {
         unitPriceView = (TextView) this.rowView
               .findViewWithTag("row_tag_4");
      }
      return unitPriceView;
   }

   TextView getConsumptionView() {
      if (consumptionView == null) {
         consumptionView = (TextView) this.rowView
               .findViewWithTag("row_tag_5");
      }
      return consumptionView;
   }
}
