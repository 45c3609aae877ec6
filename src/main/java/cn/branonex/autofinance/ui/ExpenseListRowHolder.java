/*
 * Binds one RecordInfo to a recycled expense list row. bind installs fresh click and long-click
 * listeners, then fills the icon, title, date and amount through getters. Each getter finds its
 * child view by a row tag on first use and caches it. The holder stays with its row view, so later
 * binds skip the lookups. The date is formatted with the owning ListDetailActivity's
 * monthDayFormat.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.CategoryResources;

/**
 * Holds one expense row's views, looked up lazily by tag and cached for as long as the recycled
 * row lives.
 */
class ExpenseListRowHolder {
   /**
    * The row whose children are looked up; it is fixed at construction, so every cached view
    * belongs to this row.
    */
   private View rowView = null;
   ImageView iconView = null;
   TextView titleView = null;
   TextView dateView = null;
   TextView amountView = null;
   final ListDetailActivity activity;

   ExpenseListRowHolder(ListDetailActivity activity, View rowView) {
      this.activity = activity ;
      this.rowView = rowView;
   }

   /**
    * Called on each reuse of the row. Every field it writes is overwritten, so nothing from the
    * previously shown record remains.
    */
   void bind(Context context, int position , RecordInfo account) {
      // Listeners are replaced on every bind, so a recycled row acts on the record it now shows.
      this.rowView.setOnLongClickListener(new RowLongClickListener(this, context,
            account));
      this.rowView.setOnClickListener(new EditRecordClickListener(this, account));
      // getNameAndIcon gives the category name in first and the icon resource in second.
      getIconView()
            .setImageResource(
                  CategoryResources.getNameAndIcon(
                        account.getTypeId()).second);
      getTitleView().setText(
            CategoryResources.getNameAndIcon(
                  account.getTypeId()).first);
      // The record time is in epoch milliseconds and is wrapped in a Date for the activity's
      // shared formatter.
      getDateView().setText(
            activity.monthDayFormat.format(new Date(account
                  .getTime())));
      // The amount is shown with two decimals, e.g. 12.5 as "￥12.50".
      getAmountView().setText(
            String.format("￥%.2f", account.getAmount()));
   }

   ImageView getIconView() {
      // Only a found view is cached. If the tag is missing, the result is null and the search runs
      // again on every call; the same holds for the other three getters.
      if (iconView == null) {
         iconView = (ImageView) this.rowView
               .findViewWithTag("row_tag_1");
      }
      return iconView;
   }

   TextView getTitleView() {
      if (titleView == null) {
         titleView = (TextView) this.rowView
               .findViewWithTag("row_tag_2");
      }
      return titleView;
   }

   TextView getDateView() {
      if (dateView == null) {
         dateView = (TextView) this.rowView
               .findViewWithTag("row_tag_3");
      }
      return dateView;
   }

   TextView getAmountView() {
      if (amountView == null) {
         amountView = (TextView) this.rowView
               .findViewWithTag("row_tag_4");
      }
      return amountView;
   }
}
