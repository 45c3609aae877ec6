/*
 * Links the activity's period-change callbacks to FuelStatsFragment.refreshChart, so each new
 * granularity clears and redraws the fuel chart.
 */
package cn.branonex.autofinance.ui;

import cn.branonex.autofinance.fuel.Granularity;

class StatsPeriodListener implements PeriodChangeListener {
   final FuelStatsFragment fragment;
   StatsPeriodListener(FuelStatsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPeriodChanged(Granularity period) {
      fragment.refreshChart(period);
   }
}
