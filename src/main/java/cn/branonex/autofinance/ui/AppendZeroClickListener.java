/*
 * Keypad handler that appends "0" to AddActivity's shared defaultValue, shows it in focusedView
 * with two decimals, and then calls recalculate.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Locale;

class AppendZeroClickListener implements View.OnClickListener {
	final AddActivity activity;
	
	AppendZeroClickListener(AddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.defaultValue.length() <= 12) {
			int p = activity.defaultValue.indexOf(".");
			if (p == -1 || activity.defaultValue.length() - p <= 2) { // at most two decimal digits allowed
				// A lone "0" is left as is, so repeated taps never build "00"; the display and
				// recalculate still run.
				if (!activity.defaultValue.equals("0")) activity.defaultValue += "0";
				activity.focusedView.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(activity.defaultValue)));
				activity.recalculate();
			}
		}
	}
}
