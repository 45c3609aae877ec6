/*
 * Moves ListDetailActivity's shown range forward by one period and reloads it. dateType 1 steps a
 * week, 2 a month and 3 a year; any other value reloads the current range unchanged.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Date;

import cn.branonex.autofinance.d.DateRanges;

class NextDateClickListener implements View.OnClickListener {
   final ListDetailActivity activity;
   NextDateClickListener(ListDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (activity.dateType == 1) {
         // Adding one day (86400000 ms) to the current week's end gives an instant inside the
         // following week, whose range is then taken.
         activity.dateRange = DateRanges.getWeekRange(((Date) activity.dateRange.second).getTime()
               + 86400000l);
      } else if (activity.dateType == 2) {
         activity.dateRange = DateRanges.getMonthRange(((Date) activity.dateRange.second)
               .getTime());
      } else if (activity.dateType == 3) {
         activity.dateRange = DateRanges.getYearRange(((Date) activity.dateRange.second).getTime());
      }
      activity.refreshData();
   }
}
