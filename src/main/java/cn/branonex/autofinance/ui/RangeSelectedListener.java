/*
 * Forwards each gallery selection to ExpenseFragment.refreshRange with the raw position, which the
 * fragment turns into an offset from 100000.
 */
package cn.branonex.autofinance.ui;

import android.view.View;
import android.widget.AdapterView;

class RangeSelectedListener implements AdapterView.OnItemSelectedListener {

	final ExpenseFragment outer;
	
	RangeSelectedListener(final ExpenseFragment outer) {
		this.outer = outer;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		outer.refreshRange(position);
	}

	/**
	 * When the selection is cleared nothing changes, and the last range stays on screen.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
