/*
 * Callback that each fuel period option calls on every registered listener, passing the newly
 * chosen Granularity.
 */
package cn.branonex.autofinance.ui;

import cn.branonex.autofinance.fuel.Granularity;

public interface PeriodChangeListener {
	
	void onPeriodChanged(Granularity newPeriod);

}
