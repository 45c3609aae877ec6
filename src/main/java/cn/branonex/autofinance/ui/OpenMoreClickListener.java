/*
 * Opens MoreActivity from the daily screen with a plain startActivity, so no result comes back and
 * the daily list is not reloaded afterwards.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenMoreClickListener implements View.OnClickListener {
    final DailyFragment fragment;
    private final Activity activity;

    OpenMoreClickListener(DailyFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MoreActivity.class);
        fragment.startActivity(intent);
    }
}
