/*
 * Moves the calendar one month back, then sets the screen title from the calendar view so the two
 * stay in step.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class PrevMonthClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    PrevMonthClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.calendarView.showPreviousMonth();
        this.activity.titleText.setText(this.activity.calendarView.getCurrentTitle());
    }
}
