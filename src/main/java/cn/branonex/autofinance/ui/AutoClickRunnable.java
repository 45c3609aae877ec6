/*
 * Runnable that simulates a tap on AddActivity's amountText, firing that view's click listener
 * when it runs.
 */
package cn.branonex.autofinance.ui;

class AutoClickRunnable implements Runnable {
	final AddActivity activity;
	
	AutoClickRunnable(AddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.amountText.performClick();
		
	}
}
