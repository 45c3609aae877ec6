package cn.branonex.autofinance.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.autofinance.c.Option;
import cn.branonex.autofinance.d.CategoryResources;

/**
 * Holds one grid cell. Its icon (row_tag_1) and title (row_tag_2) are looked up by tag on first
 * use and then cached for later binds.
 */
class ExpenseRowHolder {
	
	final ExpenseAdapter outer;
	private View view = null;
	ImageView icon = null;
	TextView title = null;
	
	ExpenseRowHolder(final ExpenseAdapter outer, View row) {
		this.outer = outer;
		view = row;
	}
	
	ImageView getIcon() {
		if (icon == null) {
			icon = (ImageView) view.findViewWithTag("row_tag_1");
		}
		return icon;
	}
	
	/**
	 * The icon comes from getTypeId(), the text from getName().
	 */
	void bind(Option category) {
		getIcon().setImageResource(CategoryResources.getSelectedIcon(category.getTypeId()));
		getTitle().setText(category.getName());
		// The selection state sets both the icon's selected flag and the title colour. A selected
		// item gets white text; otherwise the colour is grey with 0x50 as the alpha byte, which
		// makes it translucent.
		if (category.getSelected()) {
			getIcon().setSelected(true);
			getTitle().setTextColor(Color.parseColor("#ffffff"));
		} else {
			getIcon().setSelected(false);
			getTitle().setTextColor(Color.parseColor("#50a3a3a3"));
		}
	}
	
	TextView getTitle() {
		if (title == null) {
			title = (TextView) view.findViewWithTag("row_tag_2");
		}
		return title;
	}

}
