/*
 * Steps the stats range back one week, month or year, then reloads.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Date;

import cn.branonex.autofinance.d.DateRanges;

class PrevPeriodClickListener implements View.OnClickListener {
    final StatsFragment fragment;

    PrevPeriodClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // In every mode, one day (86400000 ms) before the current range's start falls in the
        // previous period, and that period's range replaces the current one. Other periodType
        // values leave the range unchanged.
        if (fragment.periodType == 1) {
            fragment.dateRange = DateRanges.getWeekRange(((Date) fragment.dateRange.first).getTime() - 86400000);
        } else if (fragment.periodType == 2) {
            fragment.dateRange = DateRanges.getMonthRange(((Date) fragment.dateRange.first).getTime() - 86400000);
        } else if (fragment.periodType == 3) {
            fragment.dateRange = DateRanges.getYearRange(((Date) fragment.dateRange.first).getTime() - 86400000);
        }
        fragment.refreshRecords();
    }
}
