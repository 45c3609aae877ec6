/*
 * Opens the expense range popup below the clicked view and marks the active range. Every row is
 * first set to grey, then the row for rangeType 1, 2 or 3 (week, month or year) turns white.
 */
package cn.branonex.autofinance.ui;

import android.graphics.Color;
import android.view.View;

class RangeMenuClickListener implements View.OnClickListener {
	
	final ExpenseFragment outer;
	
	RangeMenuClickListener(final ExpenseFragment outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(final View v) {
		outer.menuPopup.showAsDropDown(v, 0, 0);
		outer.tagRow1.setTextColor(Color.parseColor("#aaaaaa"));
		outer.tagRow2.setTextColor(Color.parseColor("#aaaaaa"));
		outer.tagRow3.setTextColor(Color.parseColor("#aaaaaa"));
		// A rangeType outside 1 to 3 matches no branch and leaves all three rows grey.
		if (outer.rangeType == 1) {
			outer.tagRow1.setTextColor(Color.parseColor("#ffffff"));
		} else if (outer.rangeType == 2) {
			outer.tagRow2.setTextColor(Color.parseColor("#ffffff"));
		} else if (outer.rangeType == 3) {
			outer.tagRow3.setTextColor(Color.parseColor("#ffffff"));
		}
	}

}
