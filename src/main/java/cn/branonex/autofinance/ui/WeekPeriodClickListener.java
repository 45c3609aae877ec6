/*
 * Week option in StatsFragment's period popup. It writes the fragment's periodType and dateRange
 * fields directly instead of going through a setter.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import cn.branonex.autofinance.d.DateRanges;

/**
 * Popup row 1 sets periodType 1, resets to the week from getWeekRange for now, then closes the
 * popup.
 */
class WeekPeriodClickListener implements View.OnClickListener {
    final StatsFragment fragment;

    WeekPeriodClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.periodType = 1;
        fragment.dateRange = DateRanges.getWeekRange(System.currentTimeMillis());
        // refreshRecords runs only after both fields are set, so it reloads with the new period
        // and range. The popup is dismissed last.
        fragment.refreshRecords();
        fragment.periodPopup.dismiss();
    }
}
