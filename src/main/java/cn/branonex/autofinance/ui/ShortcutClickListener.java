/*
 * The shortcut button does the same as tapping dayButton, opening the calendar picker.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class ShortcutClickListener implements View.OnClickListener {
    final DailyFragment fragment;

    ShortcutClickListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dayButton.performClick();
    }
}
