/*
 * Switches the stats view to year mode on the year containing now, dropping any period being
 * browsed. It then reloads the list and closes the period popup.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import cn.branonex.autofinance.d.DateRanges;

class YearPeriodClickListener implements View.OnClickListener {
    final StatsFragment fragment;

    YearPeriodClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.periodType = 3;
        fragment.dateRange = DateRanges.getYearRange(System.currentTimeMillis());
        fragment.refreshRecords();
        fragment.periodPopup.dismiss();
    }
}
