/*
 * Shows the fuel period popup under the clicked view and highlights the current period. All three
 * rows are reset to grey, then the row for Day, Week or Month turns white.
 */
package cn.branonex.autofinance.ui;

import android.graphics.Color;
import android.view.View;

import cn.branonex.autofinance.fuel.Granularity;

class FuelPeriodMenuClickListener implements View.OnClickListener {
	
	final FuelTabsActivity activity;
	
	FuelPeriodMenuClickListener(final FuelTabsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		activity.popupWindow.showAsDropDown(v, 0, 0);
		// Resetting first matters because the same row views are reused every time the popup
		// opens, so an earlier highlight would otherwise remain. A period other than these three
		// leaves every row grey.
		activity.tagRow1.setTextColor(Color.parseColor("#aaaaaa"));
		activity.tagRow2.setTextColor(Color.parseColor("#aaaaaa"));
		activity.tagRow3.setTextColor(Color.parseColor("#aaaaaa"));
		if (activity.period == Granularity.Day) {
			activity.tagRow1.setTextColor(Color.parseColor("#ffffff"));
		} else if (activity.period == Granularity.Week) {
			activity.tagRow2.setTextColor(Color.parseColor("#ffffff"));
		} else if (activity.period == Granularity.Month) {
			activity.tagRow3.setTextColor(Color.parseColor("#ffffff"));
		}
	}

}
