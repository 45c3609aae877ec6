package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty placeholder view; the tab's fragment supplies the real content.
 */
public class EmptyTabContentFactory implements TabHost.TabContentFactory {
	private final Context context;

	public EmptyTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(this.context);
	}
}
