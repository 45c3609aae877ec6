/*
 * Click handler that asks the owning AboutActivity to open one fixed web address through its
 * openBrowser method.
 */
package cn.branonex.autofinance.ui;

import android.view.View;

class AboutWeiboClickListener implements View.OnClickListener {
	
	final AboutActivity activity;
	
	AboutWeiboClickListener(final AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.openBrowser("http://www.weibo.com/example");
	}

}
