/*
 * Moves the daily view one day forward with DateRanges.addDays, then updates the date title and
 * reloads that day's records and total.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import cn.branonex.autofinance.d.DateRanges;

class NextDayClickListener implements View.OnClickListener {
    final DailyFragment fragment;

    NextDayClickListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedDate = DateRanges.addDays(fragment.selectedDate, 1);
        fragment.dateText.setText(fragment.dateFormat.format(fragment.selectedDate));
        fragment.refreshRecords();
    }
}
