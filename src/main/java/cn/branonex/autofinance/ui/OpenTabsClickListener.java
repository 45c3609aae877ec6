/*
 * Opens FuelTabsActivity from the stats screen using the clicked view's context, without
 * requesting a result.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.view.View;

class OpenTabsClickListener implements View.OnClickListener {
    final StatsFragment fragment;

    OpenTabsClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), FuelTabsActivity.class);
        this.fragment.startActivity(intent);
    }
}
