/*
 * Click listener that closes the CalendarActivity it was built with; it keeps no state besides
 * that activity.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class CalendarCancelClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarCancelClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishes without a result, so the caller's RESULT_OK check skips it.
        this.activity.finish();
    }
}
