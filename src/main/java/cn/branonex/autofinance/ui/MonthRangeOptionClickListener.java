/*
 * Range-menu option that switches ExpenseFragment to monthly ranges starting from now. It writes
 * the fragment's fields directly and closes the menu last.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

import cn.branonex.autofinance.d.DateRanges;

/**
 * Switches to rangeType 2 with the current month's range, then recenters and reloads.
 */
class MonthRangeOptionClickListener implements View.OnClickListener {
	
	final ExpenseFragment outer;
	
	MonthRangeOptionClickListener(final ExpenseFragment outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		// anchorDate must change with rangeType; both feed every range shift below.
		outer.rangeType = 2;
		outer.anchorDate = DateRanges.getMonthRange(System
				.currentTimeMillis());
		// The same position 100000 goes to setSelection and to refreshRange, as in the week and
		// year options, so the gallery and the loaded range stay in step.
		outer.chartGallery.setSelection(100000);
		outer.chartAdapter.notifyDataSetChanged();
		outer.refreshRange(100000);
		outer.menuPopup.dismiss();
	}

}
