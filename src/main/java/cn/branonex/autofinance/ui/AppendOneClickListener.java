/*
 * Keypad handler that appends "1" to AddActivity's shared defaultValue, shows it in focusedView
 * with two decimals, and then calls recalculate.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.Locale;

class AppendOneClickListener implements View.OnClickListener {
	final AddActivity activity;
	
	AppendOneClickListener(AddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.defaultValue.length() <= 12) {
			int p = activity.defaultValue.indexOf(".");
			// E.g. "3.4" has length 3 and its dot at 1, so 3-1=2 passes; "3.45" gives 3 and is
			// rejected.
			if (p == -1 || activity.defaultValue.length() - p <= 2) { // at most two decimal digits allowed
				activity.defaultValue += "1";
				activity.focusedView.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(activity.defaultValue)));
				activity.recalculate();
			}
		}
	}
}
