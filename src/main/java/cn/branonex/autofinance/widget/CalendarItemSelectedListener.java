package cn.branonex.autofinance.widget;

/**
 * Implemented by an object that needs to receive calendar item selected events.
 */
public interface CalendarItemSelectedListener {
	/**
	 * Fired when a day is selected.
	 * 
     * @param entry
     *            Entity object wrapping this object.
	 */
	void onDaySelected(CalendarDay entry);
}
