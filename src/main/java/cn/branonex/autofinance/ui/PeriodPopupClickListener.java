/*
 * Shows the period popup below the clicked view and highlights the option that matches the current
 * periodType.
 */
package cn.branonex.autofinance.ui;

import android.graphics.Color;
import android.view.View;

class PeriodPopupClickListener implements View.OnClickListener {
    final StatsFragment fragment;

    PeriodPopupClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.periodPopup.showAsDropDown(v, 0, 0);
        // All three options are first reset to grey, so only the active one (1 week, 2 month, 3
        // year) ends up white. An unknown periodType leaves all three grey.
        fragment.weekOptionView.setTextColor(Color.parseColor("#aaaaaa"));
        fragment.monthOptionView.setTextColor(Color.parseColor("#aaaaaa"));
        fragment.yearOptionView.setTextColor(Color.parseColor("#aaaaaa"));
        if (fragment.periodType == 1) {
            fragment.weekOptionView.setTextColor(Color.parseColor("#ffffff"));
        } else if (fragment.periodType == 2) {
            fragment.monthOptionView.setTextColor(Color.parseColor("#ffffff"));
        } else if (fragment.periodType == 3) {
            fragment.yearOptionView.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
