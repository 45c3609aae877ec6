package cn.branonex.autofinance.widget;

import android.graphics.Color;
import android.view.View;

/**
 * Keeps the entry's selected state in step with focus and restores the text colour set by bind
 * when focus leaves.
 */
class CellFocusListener implements View.OnFocusChangeListener {
	/**
	 * Calendar cell holder object.
	 */
	final CalendarCellHolder holder;
	/**
	 * Calendar entry object.
	 */
	private final CalendarDay entry;

	/**
	 * Today mark of the day (0 for today) and whether it lies within the displayed month.
	 */
	private final int initialFlag;
	/**
	 * Holds the within-month flag that bind passes in.
	 */
	private final boolean initiallySelected;
	
	/**
	 * Constructs a new focus change listener for a day cell.
	 * 
	 * @param cellHolder
	 *            Calendar cell holder object.
	 * @param calendarDay
	 *            Calendar entry object.
	 * @param outsideMonth
	 *            Is this day within the displayed month?
	 * @param today
	 *            Today mark of the day, 0 for today.
	 */
	CellFocusListener(CalendarCellHolder cellHolder, CalendarDay calendarDay, boolean outsideMonth, int today) {
		holder = cellHolder;
		entry = calendarDay;
		initiallySelected = outsideMonth;
		initialFlag = today;
	}
	
	@Override
	public void onFocusChange(View v, boolean focus) {
		v.setSelected(focus);
		
		entry.setSelected(focus);
		if (focus) {
			// set color for the cell

			holder.getDayText().setTextColor(Color.parseColor("#ffffff"));

			// Reports only when the focus did not come from bind. The flag is then set to true so
			// later focus changes are reported.
			if (holder.adapter.focusHandled) {
				if (holder.adapter.selectionListener != null) {
					holder.adapter.selectionListener.onDaySelected(entry);
				}
			}
			holder.adapter.focusHandled = true;
		} else {
			// Same colours as bind: in-month days are white for today and dark otherwise, and days
			// outside the month are grey.
			if (initiallySelected) {

				if (initialFlag == 0) {
					holder.getDayText().setTextColor(Color.parseColor("#ffffff"));
				} else {
					holder.getDayText().setTextColor(Color.parseColor("#4a4758"));
				}

			} else {

				holder.getDayText().setTextColor(Color.parseColor("#93939c"));
			}

		}
		
	}
}
