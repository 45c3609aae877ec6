/*
 * Holds one calendar grid cell: a year, a zero-based month as java.util.Calendar uses it, a day of
 * month, flags for lying in the displayed month and for being selected, an icon resource id (0 for
 * none) and a today mark. It turns its date into local-midnight Calendars so callers can query
 * time ranges.
 */
package cn.branonex.autofinance.widget;

import java.util.Calendar;

public class CalendarDay {
    private int year;
    private int month;
    private int day;

    private int icon = 0;
    private boolean withinMonth;
    private boolean selected;
    /**
     * -1 before today, 0 for today and 1 after today as the grid builder sets it; stays -1 until
     * set.
     */
    private int todayMark = -1;

    public CalendarDay() {

    }

    public Calendar toCalendar() {
        Calendar start = Calendar.getInstance();
        start.set(year, month, day, 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /**
     * Gives the following midnight as an exclusive end bound; for the last day of a month the add
     * rolls into the next month.
     */
    public Calendar toNextDayCalendar() {
        Calendar start = toCalendar();
        start.add(Calendar.DAY_OF_MONTH,1);
        return start;
    }



    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }



    public boolean isWithinMonth() {
        return withinMonth;
    }

    public void setWithinMonth(boolean withinMonth) {
        this.withinMonth = withinMonth;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected void setTodayMark(int todayMark){
        this.todayMark = todayMark;
    }

    public int getTodayMark(){
        return todayMark;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
