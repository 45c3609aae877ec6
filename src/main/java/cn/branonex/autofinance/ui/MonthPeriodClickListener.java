/*
 * Switches the stats view to month mode on the month containing now, dropping whatever period was
 * being browsed. It then reloads the list and closes the period popup.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import cn.branonex.autofinance.d.DateRanges;

class MonthPeriodClickListener implements View.OnClickListener {
    final StatsFragment fragment;

    MonthPeriodClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.periodType = 2;
        fragment.dateRange = DateRanges.getMonthRange(System.currentTimeMillis());
        fragment.refreshRecords();
        fragment.periodPopup.dismiss();
    }
}
