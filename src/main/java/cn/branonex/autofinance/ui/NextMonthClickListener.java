/*
 * Moves the calendar one month forward, then sets the screen title from the calendar view so both
 * show the same month.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    NextMonthClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.calendarView.showNextMonth();
        this.activity.titleText.setText(this.activity.calendarView.getCurrentTitle());
    }
}
