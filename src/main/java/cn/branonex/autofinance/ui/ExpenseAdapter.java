/*
 * Grid adapter that shows each Option as an icon and a title in expense_fragment_grid_item,
 * keeping one ExpenseRowHolder per cell in its view tag.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.Option;

public class ExpenseAdapter extends ArrayAdapter {
	
	final ExpenseFragment outer;
	Context context;
	
	public ExpenseAdapter(final ExpenseFragment outer, Context context, List list) {
		super(context, R.layout.expense_fragment_grid_item, list);
		this.outer = outer;
		this.context = context;
	}
	
	public View getView(final int position, View row, ViewGroup parent) {
		View view = row;
		ExpenseRowHolder holder;
		// A new cell is inflated with a null parent and given a holder, while a recycled cell
		// reuses the holder from its tag. Every call rebinds the holder to the Option at position,
		// so icon, text and colours from a previous item are overwritten.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.expense_fragment_grid_item, null);
			holder = new ExpenseRowHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (ExpenseRowHolder) view.getTag();
		}
		holder.bind((Option) getItem(position));
		return view;
	}

}
