package cn.branonex.autofinance.widget;

import android.view.View;

/**
 * Moves focus to the clicked cell and reports the day.
 */
class CellClickListener implements View.OnClickListener {
	/**
	 * Calendar cell holder object.
	 */
	final CalendarCellHolder holder;
	/**
	 * Calendar entry object.
	 */
	private final CalendarDay entry;
	
	/**
	 * Constructs a new click listener for a day cell.
	 * 
	 * @param cellHolder
	 *            Calendar cell holder object.
	 * @param calendarDay
	 *            Calendar entry object.
	 */
	CellClickListener(CalendarCellHolder cellHolder, CalendarDay calendarDay) {
		holder = cellHolder;
		entry = calendarDay;
	}
	
	@Override
	public void onClick(View v) {
		v.requestFocus();
		
		// Clicking a cell that already has focus causes no focus change, so this call is what
		// reports the day in that case.
		if (holder.adapter.focusHandled) {
			if (holder.adapter.selectionListener != null) {
				holder.adapter.selectionListener.onDaySelected(entry);
			}
		}
		
		
	}
}
