/*
 * Body of the calculation thread: it runs one calculation, logs the message of any exception, and
 * always reports completion so that a pending run can start.
 */
package cn.branonex.autofinance.fuel;

import android.util.Log;

class FuelCalculatorTask implements Runnable {
	
	final FuelCalculator calculator;
	
	FuelCalculatorTask(FuelCalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public void run() {
		try {
			calculator.calculate();
		} catch (Exception e) {
			Log.e("FuelCalculator", String.valueOf(e.getMessage()));
		} finally {
			calculator.onRunFinished();
		}
	}

}
