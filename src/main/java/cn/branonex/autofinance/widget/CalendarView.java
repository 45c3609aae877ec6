/*
 * Shows a month as a seven-column grid of day cells with weeks starting on Monday, and lets
 * callers step between months. setDate must run first: it sets up the MonthDisplayHelper, builds
 * the cell list, marks days that have database records and attaches a CalendarAdapter over that
 * same list. showNextMonth and showPreviousMonth move the helper, rebuild the list in place, mark
 * it again and refresh the adapter. The title, selection queries and listener setter all read
 * state that setDate creates.
 */
package cn.branonex.autofinance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.widget.GridView;
import android.widget.ListAdapter;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.database.DBAccessor;
import cn.branonex.autofinance.c.RecordInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends GridView {

    Calendar selectedDate;
    Calendar today = Calendar.getInstance();
    // -1 before today, 0 today, 1 after today
    int todayState = -1;
    CalendarAdapter adapter;

    List<CalendarDay> entries;
    /**
     * Net month steps from the month setDate chose: +1 per next, -1 per previous.
     */
    int monthOffset = 0;

    int selectedYear;
    int selectedMonth;
    int selectedDay;

    private MonthDisplayHelper monthHelper;
    public CalendarView(Context context) {
        super(context);
        mContext = context;
        dbAccessor = new DBAccessor(mContext);
    }

    private Context mContext;
    DBAccessor dbAccessor ;

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        dbAccessor = new DBAccessor(mContext);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        dbAccessor = new DBAccessor(mContext);
    }


    /**
     * Builds 42 cells, six rows of seven, each tagged with its real year and month and a today
     * mark that runs -1, then 0 on today, then 1. For example, when today is the 15th of the shown
     * month, days 1 to 14 get -1, the 15th gets 0 and later days get 1; in a wholly earlier month
     * every cell keeps -1.
     */
    private List<CalendarDay> buildEntries() {
        // Months after today's month lie wholly after today, whatever month setDate was given.
        if (monthHelper.getYear() * 12 + monthHelper.getMonth() > today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH)) {
            todayState = 1;
        } else {
            todayState = -1;
        }

        List<CalendarDay> newEntries = new ArrayList<CalendarDay>();
        // rows of days
        for (int row = 0; row < 6; row++) {
            // columns within each row
            int[] rowDigits = monthHelper.getDigitsForRow(row);
            for (int col = 0; col < rowDigits.length; col++) {
                CalendarDay d = new CalendarDay();
                int thisDay = monthHelper.getDayAt(row, col);
                d.setDay(thisDay);
                boolean thisMonth = monthHelper.isWithinCurrentMonth(row, col);
                d.setWithinMonth(thisMonth);
                // set today marker
                d.setTodayMark(todayState);
                // Check if day is today
                if (thisMonth && todayState != 1 && thisDay == today.get(Calendar.DAY_OF_MONTH) && monthHelper.getMonth() == today.get(Calendar.MONTH)
                        && monthHelper.getYear() == today.get(Calendar.YEAR)) {
                    // today mark position
                    d.setTodayMark(0);
                    // switch to future state
                    todayState = 1;
                }
                // select the day selected
                if (thisMonth && thisDay == selectedDay && monthHelper.getMonth() == selectedMonth && monthHelper.getYear() == selectedYear) {
                    d.setSelected(true);

                }

                if (thisMonth) {
                    d.setYear(monthHelper.getYear());
                    d.setMonth(monthHelper.getMonth());
                } else {
                    // Out-of-month cells in the top two rows belong to the previous month and
                    // those in the bottom two rows to the next; January's leading cells roll back
                    // to December of the prior year, and December's trailing cells forward to
                    // January.
                    if (row <= 1) {
                        if (monthHelper.getMonth() == Calendar.JANUARY) {
                            d.setYear(monthHelper.getYear() - 1);
                            d.setMonth(Calendar.DECEMBER);
                        } else {
                            d.setYear(monthHelper.getYear());
                            d.setMonth(monthHelper.getMonth() - 1);
                        }
                    }
                    if (row >= 4) {
                        if (monthHelper.getMonth() == Calendar.DECEMBER) {
                            d.setYear(monthHelper.getYear() + 1);
                            d.setMonth(Calendar.JANUARY);
                        } else {
                            d.setYear(monthHelper.getYear());
                            d.setMonth(monthHelper.getMonth() + 1);
                        }
                    }
                }

                newEntries.add(d);
            } // columns
        } // rows
        return newEntries;
    }

    public void showNextMonth() {
        monthOffset++;
        monthHelper.nextMonth();
        // Clearing and refilling keeps the list the adapter was built on, so notifyDataSetChanged
        // shows the new cells; assigning a new list would leave the adapter on the old one.
        entries.clear();
        entries.addAll(buildEntries());

        // The range runs from midnight of the first grid cell to midnight after the last, so
        // leading and trailing days of neighbouring months get marked too.
        markRange(entries.get(0).toCalendar(),  entries.get(entries.size()-1).toNextDayCalendar());

        adapter.notifyDataSetChanged();
    }

    public void setDate(Calendar date) {
        this.setNumColumns(7);
        this.setColumnWidth(2000);
        this.setPadding(0, 1, 0, 1);

        // A null date opens the current month with today selected.
        if (date == null) {
            this.selectedDate = Calendar.getInstance();
        } else {
            this.selectedDate = date;
        }

        selectedYear = this.selectedDate.get(Calendar.YEAR);
        selectedMonth = this.selectedDate.get(Calendar.MONTH);
        selectedDay = this.selectedDate.get(Calendar.DAY_OF_MONTH);
        monthHelper = new MonthDisplayHelper(selectedYear, selectedMonth, Calendar.MONDAY);

        entries = buildEntries();

        markRange(entries.get(0).toCalendar(),  entries.get(entries.size()-1).toNextDayCalendar());

        adapter = new CalendarAdapter(getContext(), entries, false);
        // Goes to super because this class's own setAdapter ignores its argument.
        super.setAdapter(adapter);
    }

    /**
     * Sets the record icon on each current entry whose local midnight in milliseconds exactly
     * equals a returned record time. It never clears icons; that works because every rebuild makes
     * new cells with icon 0.
     */
    public void markRange(Calendar pre, Calendar last) {
        List<RecordInfo> records = dbAccessor.getDistinctDates(pre.getTimeInMillis(), last.getTimeInMillis());
        for (int i = 0; i < entries.size(); i++) {
            CalendarDay entry = entries.get(i);
            for(int j = 0; j < records.size(); j++) {
                RecordInfo info = records.get(j);
                if(entry.toCalendar().getTimeInMillis() == info.getTime()) {
                    entry.setIcon(R.drawable.record_today_bg);
                }
            }
        }
        records.clear();
    }

    public void showPreviousMonth() {
        monthOffset--;
        monthHelper.previousMonth();
        entries.clear();
        entries.addAll(buildEntries());

        markRange(entries.get(0).toCalendar(),  entries.get(entries.size()-1).toNextDayCalendar());

        adapter.notifyDataSetChanged();
    }

    public String getCurrentTitle() {
        // The month is zero-based, so index 0 prints as 1月; the year is padded to at least four
        // characters.
        return String.format("%4d年%d月", monthHelper.getYear(), (monthHelper.getMonth() + 1));
    }

    public CalendarDay getSelectedCalendarEntity() {
        for (int i = 0; i < adapter.getCount(); i++) {
            CalendarDay entity = (CalendarDay) adapter.getItem(i);
            if (entity.isSelected()) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Returns the icon of the first selected cell, 0 if it has none, or -1 when no cell is
     * selected.
     */
    public int getSelectedFlag() {
        for (int i = 0; i < adapter.getCount(); i++) {
            CalendarDay entity = (CalendarDay) adapter.getItem(i);
            if (entity.isSelected()) {
                return entity.getIcon();
            }
        }
        return -1;
    }

    /**
     * Needs the adapter that setDate creates; the listener survives month changes because those
     * reuse that adapter.
     */
    public void setOnCalendarItemSelectedListener(CalendarItemSelectedListener listener) {
        adapter.setSelectionListener(listener);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // do nothing
    }

}
