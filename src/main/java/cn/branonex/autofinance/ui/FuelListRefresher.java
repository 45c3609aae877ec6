/*
 * Reacts to a period change by reloading the fragment's fuel groups in "desc" order. It replaces
 * the contents of fragment.accounts in place rather than reassigning the field, then tells the
 * adapter so the rows redraw.
 */
package cn.branonex.autofinance.ui;

import cn.branonex.autofinance.fuel.Granularity;
import cn.branonex.autofinance.c.Plan;

import java.util.List;

class FuelListRefresher implements PeriodChangeListener {
   final AccountListFragment fragment;
   FuelListRefresher(AccountListFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public void onPeriodChanged(Granularity period) {
      List<Plan> allAccounts = fragment.accountStore.getGasGroups(period, "desc");
      fragment.accounts.clear();
      fragment.accounts.addAll(allAccounts);
      fragment.adapter.notifyDataSetChanged();
   }
}
