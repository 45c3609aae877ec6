/*
 * Moves the stats range forward one week, month or year by building the range that contains a time
 * at or past the current end, then reloads.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Date;

import cn.branonex.autofinance.d.DateRanges;

class NextPeriodClickListener implements View.OnClickListener {
    final StatsFragment fragment;

    NextPeriodClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.periodType == 1) {
            // For a week, the end plus 86400000 ms (one day) lands in the next week. For month and
            // year, the end time goes unchanged to getMonthRange and getYearRange. Any other
            // periodType keeps the range but still reloads.
            fragment.dateRange = DateRanges.getWeekRange(((Date) fragment.dateRange.second).getTime() + 86400000);
        } else if (fragment.periodType == 2) {
            fragment.dateRange = DateRanges.getMonthRange(((Date) fragment.dateRange.second).getTime());
        } else if (fragment.periodType == 3) {
            fragment.dateRange = DateRanges.getYearRange(((Date) fragment.dateRange.second).getTime());
        }
        fragment.refreshRecords();
    }
}
