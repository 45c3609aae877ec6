/*
 * Click handler that closes the FuelTabsActivity by calling its finish method.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final FuelTabsActivity activity;
	
	FinishClickListener(final FuelTabsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
