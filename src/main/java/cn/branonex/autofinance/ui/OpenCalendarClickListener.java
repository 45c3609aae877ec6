/*
 * Opens CalendarActivity at the selected day, passed as a Date under "init_date". Request code
 * 2001 makes DailyFragment take the picked date from the result.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenCalendarClickListener implements View.OnClickListener {
    final DailyFragment fragment;
    private final Activity activity;

    OpenCalendarClickListener(DailyFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CalendarActivity.class);
        intent.putExtra("init_date", this.fragment.selectedDate);
        fragment.startActivityForResult(intent, 2001);
    }
}
