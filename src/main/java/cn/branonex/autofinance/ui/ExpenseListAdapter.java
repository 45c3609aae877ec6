/*
 * Feeds RecordInfo items to a list view and hands each row's filling to an ExpenseListRowHolder.
 * The holder also gets the ListDetailActivity, so actions on the row can reach it.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.RecordInfo;

/**
 * Expense rows use the view-holder pattern: each inflated acc_row_expense view keeps its
 * ExpenseListRowHolder in its tag.
 */
class ExpenseListAdapter extends ArrayAdapter<RecordInfo> {
   final ListDetailActivity activity;
   private Context context;

   ExpenseListAdapter(ListDetailActivity activity, Context context, List<RecordInfo> list) {
      super(context, R.layout.acc_row_expense, list);
      this.activity = activity;
      this.context = context;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ExpenseListRowHolder holder = null;
      // A null convertView means there is no recycled row, so a fresh layout is inflated and its
      // holder stored in the tag. Recycled rows take that holder back from the tag instead of
      // building a new one.
      if (convertView == null) {
         convertView = View.inflate(this.context,
               R.layout.acc_row_expense, null);

         holder = new ExpenseListRowHolder(activity, convertView);
         convertView.setTag(holder);
      } else {
         holder = (ExpenseListRowHolder) convertView.getTag();
      }

      // This runs for new and recycled rows alike, so a reused row has every field overwritten
      // with the item at this position.
      holder.bind(this.context, position, getItem(position));
      return convertView;
   }
}
