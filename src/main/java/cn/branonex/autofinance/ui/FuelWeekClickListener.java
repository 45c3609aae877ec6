/*
 * Week option of the fuel period popup. It calls onPeriodChanged(Granularity.Week) on each
 * registered listener, saves Week as activity.period, then closes the popup.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import java.util.List;

import cn.branonex.autofinance.fuel.Granularity;

class FuelWeekClickListener implements View.OnClickListener {
	
	final FuelTabsActivity activity;
	
	FuelWeekClickListener(final FuelTabsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.callbacks.size() > 0) {
			for (PeriodChangeListener listener : (List<PeriodChangeListener>) activity.callbacks) {
				listener.onPeriodChanged(Granularity.Week);
			}
		}
		// This assignment comes after the callbacks, so during them activity.period still returns
		// the earlier choice.
		activity.period = Granularity.Week;
		activity.popupWindow.dismiss();
	}

}
