/*
 * Week option of ExpenseFragment's range menu, working the same way as the month and year options.
 * It resets rangeType and anchorDate to the current week, recenters chartGallery, redraws the
 * chart, reloads the range and then closes the menu.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import cn.branonex.autofinance.d.DateRanges;

/**
 * Switches to rangeType 1 and the current week's range.
 */
class WeekRangeOptionClickListener implements View.OnClickListener {
	
	final ExpenseFragment outer;
	
	WeekRangeOptionClickListener(final ExpenseFragment outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		outer.rangeType = 1;
		// anchorDate is set before the chart refresh and refreshRange, since both read it.
		outer.anchorDate = DateRanges.getWeekRange(System.currentTimeMillis());
		// refreshRange is called directly, since reselecting 100000 may not fire a selection
		// callback.
		outer.chartGallery.setSelection(100000);
		// Signals the chart adapter that its items changed, so the gallery redraws for the new
		// rangeType and anchorDate.
		outer.chartAdapter.notifyDataSetChanged();
		outer.refreshRange(100000);
		outer.menuPopup.dismiss();
	}

}
