/*
 * Tapping the date title acts as a tap on dayButton, which opens the calendar picker.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class DateTextClickListener implements View.OnClickListener {
    final DailyFragment fragment;

    DateTextClickListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dayButton.performClick();
    }
}
