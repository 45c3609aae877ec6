/*
 * Ends the calendar screen with RESULT_OK and a Date under the "data" extra, the key DailyFragment
 * reads for request 2001.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.branonex.autofinance.d.DateRanges;

class ConfirmClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    ConfirmClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    // Returns today's date to the caller
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // getToday's Date travels as a Serializable, which DailyFragment casts back to Date.
        intent.putExtra("data", DateRanges.getToday());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
