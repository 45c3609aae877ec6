package cn.branonex.autofinance.ui;

/**
 * All three callbacks are empty, so attaching this has no effect on paging.
 */
class AppHelpPageChangeListener implements android.support.v4.view.bc {
	final AppHelpActivity activity;
	
	AppHelpPageChangeListener(AppHelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(int index) {
		
	}
	
	@Override
	public void a(int index, float offset, int offsetPixels) {
		
	}
	
	@Override
	public void b(int value) {
		
	}
}
