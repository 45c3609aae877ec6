/*
 * Starts the add-record screen from the daily list, passing the selected day as epoch milliseconds
 * under "CURRENT_DATE" with request code 1001, so DailyFragment reloads its list on a successful
 * result.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AddRecordClickListener implements View.OnClickListener {
    final DailyFragment fragment;
    private final Activity activity;

    AddRecordClickListener(DailyFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AddActivity.class);
        intent.putExtra("CURRENT_DATE", this.fragment.selectedDate.getTime());
        this.fragment.startActivityForResult(intent, 1001);
    }
}
