package cn.branonex.autofinance.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.branonex.autofinance.R;

import java.util.List;

/**
 * Grid adapter to display the individual grids for a calendar.
 */
public class CalendarAdapter extends ArrayAdapter<CalendarDay> {
    /**
     * Builds and recycles the views for the calendar's day cells.
     */
    Context context;
    boolean selectable = false;
	/**
	 * Whether focus changes are reported to the listener; cleared while a selected cell takes focus on bind.
	 */
	boolean focusHandled;
	/**
	 * Listens for selections of our days so that interested other parties can receive notification when a new day is selected.
	 */
	CalendarItemSelectedListener selectionListener;
	
	public CalendarAdapter(Context context, List<CalendarDay> items, boolean selectable) {
		super(context, R.layout.calendarcell, items);
		this.context = context;
		this.selectable = selectable;
	}
	
	/**
	 * Sets the listener to fire when a new day is selected.
	 * 
	 * @param calendarItemSelectedListener
	 *            Listener to notify.
	 */
	public void setSelectionListener(CalendarItemSelectedListener calendarItemSelectedListener) {
		selectionListener = calendarItemSelectedListener;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		CalendarCellHolder m;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.calendarcell, null);
			m = new CalendarCellHolder(this, v);
			v.setTag(m);
		} else {
			m = (CalendarCellHolder)v.getTag();
		}
		m.bind(position, (CalendarDay)getItem(position));
		return v;
	}
}
