/*
 * Closes the AboutActivity it was built with whenever any view it is attached to is clicked.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
	final AboutActivity activity;
	
	AboutFinishListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
