/*
 * Flips the stats sort order between asc and desc and reloads the list, toggling the button's
 * selected state and background along the way.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import cn.branonex.autofinance.R;

class SortToggleClickListener implements View.OnClickListener {
    final StatsFragment fragment;

    SortToggleClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            fragment.sortButton.setBackgroundResource(R.drawable.title_btn_top_unpressed);
        } else {
            fragment.sortButton.setBackgroundResource(R.drawable.title_btn_top_pressed);
        }
        // Any value other than "asc" becomes "asc". Starting from the default "desc", successive
        // clicks give asc, desc, asc and so on.
        fragment.sortOrder = fragment.sortOrder.equals("asc") ? "desc" : "asc";
        fragment.refreshRecords();
    }
}
