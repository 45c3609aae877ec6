/*
 * Feeds Plan fuel groups to the fuel list and hands each row's display to a FuelRowHolder tied to
 * the owning AccountListFragment.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.Plan;

class FuelRowAdapter extends ArrayAdapter<Plan> {
   final AccountListFragment fragment;
   private Context context;

   FuelRowAdapter(AccountListFragment fragment, Context context, List<Plan> arrayList) {
      super(context, R.layout.acc_row_fuel, arrayList);
      this.fragment = fragment;
      this.context = context;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      FuelRowHolder holder = null;
      // With no recycled view, this inflates acc_row_fuel and keeps a new holder in the view's
      // tag. A recycled view reuses the holder already stored there, and every row is then rebound
      // to the item at this position.
      if (convertView == null) {
         convertView = View.inflate(this.context,
               R.layout.acc_row_fuel, null);
         holder = new FuelRowHolder(fragment, convertView);

         convertView.setTag(holder);
      } else {
         holder = (FuelRowHolder) convertView.getTag();
      }
      holder.bind(this.context, position, getItem(position));
      return convertView;
   }
}
