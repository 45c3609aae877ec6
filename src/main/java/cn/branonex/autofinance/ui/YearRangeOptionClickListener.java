/*
 * Year option of ExpenseFragment's range menu. Like the week and month options, it shares the
 * fragment's rangeType, anchorDate, chartGallery, chartAdapter and menuPopup.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import cn.branonex.autofinance.d.DateRanges;

/**
 * Switches to rangeType 3 with the current year's range, then recenters and reloads.
 */
class YearRangeOptionClickListener implements View.OnClickListener {
	
	final ExpenseFragment outer;
	
	YearRangeOptionClickListener(final ExpenseFragment outer) {
		this.outer = outer;
	}

	/**
	 * Order matters: type and anchor first, since the chart refresh and refreshRange read both.
	 */
	public void onClick(View v) {
		outer.rangeType = 3;
		// The current time is passed in, so the anchor is the year that contains now.
		outer.anchorDate = DateRanges.getYearRange(System
				.currentTimeMillis());
		outer.chartGallery.setSelection(100000);
		outer.chartAdapter.notifyDataSetChanged();
		outer.refreshRange(100000);
		outer.menuPopup.dismiss();
	}

}
