/*
 * Computes calendar-aligned ranges as Pairs of Dates: the week, month or year that contains a
 * millisecond time, shifts of such ranges, and same-week or same-month tests. The get*Range
 * methods truncate to midnight in the default time zone and then snap to the start of the period.
 * The shift* methods move both ends by the same number of periods and expect the Pairs those
 * methods return. Week ranges end at the start of their last day, while month and year ranges end
 * at the first instant of the next period.
 */
package cn.branonex.autofinance.d;

import android.util.Pair;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateRanges {
    public static Pair getWeekRange(final long base) {
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTimeInMillis(base);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 0 = Sunday, 1 = Monday ...; the range runs Monday to Sunday
        final int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Steps back to Monday: a Wednesday gives weekday 3 and moves -2 days, while a Sunday
        // gives 0, is treated as 7 and moves -6 days to the Monday before it.
        calendar.add(Calendar.DATE, -(weekday == 0 ? 7 : weekday) + 1);
        final Date begin = calendar.getTime();
        // The end is Sunday at midnight, the start of the range's last day, not the end of that
        // day.
        calendar.add(Calendar.DATE, 6);
        final Date end = calendar.getTime();
        return new Pair(begin, end);
    }

    public static Pair shiftWeekRange(final Pair range, final int weeks) {
        // Zero returns the same Pair instance; otherwise a new Pair is built. Both members are
        // cast to Date, so any other content throws ClassCastException.
        if (weeks != 0) {
            final Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime((Date)range.first);
            calendar.add(Calendar.DATE, weeks*7);
            final Date begin = calendar.getTime();
            calendar.setTime((Date)range.second);
            calendar.add(Calendar.DATE, weeks*7);
            final Date end = calendar.getTime();
            return new Pair(begin, end);
        } else {
            return range;
        }
    }

    public static Date getToday() {
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Midnight of the current day in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date addDays(final Date base, final int days) {
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(base);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * Weeks start on Monday here, in the default locale. Each date steps back to its week's Monday,
     * whose YEAR and DAY_OF_YEAR are compared, so a week across New Year stays one week.
     */
    public static boolean isSameWeek(final Date lhs, final Date rhs) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(lhs);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        final int lhsWeek = calendar.get(Calendar.DAY_OF_YEAR);
        final int lhsYear = calendar.get(Calendar.YEAR);
        calendar.setTime(rhs);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        final int rhsWeek = calendar.get(Calendar.DAY_OF_YEAR);
        final int rhsYear = calendar.get(Calendar.YEAR);
        return lhsYear == rhsYear && lhsWeek == rhsWeek;
    }

    public static Pair getMonthRange(final long base) {
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(base);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: a base on 15 March gives 1 March 00:00 to 1 April 00:00; in December the add
        // rolls into January of the next year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final Date begin = calendar.getTime();
        calendar.add(Calendar.MONTH, 1);
        final Date end = calendar.getTime();
        return new Pair(begin, end);
    }

    public static Pair shiftMonthRange(final Pair range, final int months) {
        if (months != 0) {
            final Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime((Date)range.first);
            // Months shift by calendar field, so a begin on the first of a month stays on the
            // first.
            calendar.add(Calendar.MONTH, months);
            final Date begin = calendar.getTime();
            calendar.setTime((Date)range.second);
            calendar.add(Calendar.MONTH, months);
            final Date end = calendar.getTime();
            return new Pair(begin, end);
        } else {
            return range;
        }
    }

    /**
     * Compares YEAR and MONTH from a default-locale calendar, so the same month in different years
     * does not match.
     */
    public static boolean isSameMonth(final Date lhs, final Date rhs) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(lhs);
        final int lhsMonth = calendar.get(Calendar.MONTH);
        final int lhsYear = calendar.get(Calendar.YEAR);
        calendar.setTime(rhs);
        final int rhsMonth = calendar.get(Calendar.MONTH);
        final int rhsYear = calendar.get(Calendar.YEAR);
        return lhsYear == rhsYear && lhsMonth == rhsMonth;
    }

    public static Pair getYearRange(final long base) {
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(base);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // MONTH is zero-based, so 0 is January; the end then becomes 1 January of the following
        // year.
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final Date begin = calendar.getTime();
        calendar.add(Calendar.YEAR, 1);
        final Date end = calendar.getTime();
        return new Pair(begin, end);
    }

    public static Pair shiftYearRange(final Pair range, final int years) {
        if (years != 0) {
            final Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime((Date)range.first);
            calendar.add(Calendar.YEAR, years);
            final Date begin = calendar.getTime();
            calendar.setTime((Date)range.second);
            calendar.add(Calendar.YEAR, years);
            final Date end = calendar.getTime();
            return new Pair(begin, end);
        } else {
            return range;
        }
    }
}
