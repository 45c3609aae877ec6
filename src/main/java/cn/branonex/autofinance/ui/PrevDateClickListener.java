/*
 * Steps ListDetailActivity's range back one period and reloads it. For dateType 1, 2 and 3 (week,
 * month and year helpers), it takes the current range's start, subtracts one day and asks
 * DateRanges for the range containing that instant.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Date;

import cn.branonex.autofinance.d.DateRanges;

class PrevDateClickListener implements View.OnClickListener {
   final ListDetailActivity activity;
   PrevDateClickListener(ListDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      if (activity.dateType == 1) {
         // One day (86400000 ms) before the range start falls inside the preceding period, so the
         // helper returns that earlier range.
         activity.dateRange = DateRanges.getWeekRange(((Date) activity.dateRange.first).getTime()
               - 86400000l);
      } else if (activity.dateType == 2) {
         activity.dateRange = DateRanges.getMonthRange(((Date) activity.dateRange.first)
               .getTime() - 86400000l);
      } else if (activity.dateType == 3) {
         activity.dateRange = DateRanges.getYearRange(((Date) activity.dateRange.first).getTime()
               - 86400000l);
      }
      activity.refreshData();
   }
}
