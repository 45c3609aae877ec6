/*
 * Turns a day tapped in the calendar into a Date, returns it to the caller with RESULT_OK under
 * "data", and closes the calendar screen.
 */
package cn.branonex.autofinance.ui;

import android.app.Activity;
import android.content.Intent;

import cn.branonex.autofinance.widget.CalendarDay;
import cn.branonex.autofinance.widget.CalendarItemSelectedListener;

import java.util.Calendar;
import java.util.Locale;

class DatePickedCallback implements CalendarItemSelectedListener {
    final CalendarActivity activity;

    DatePickedCallback(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDaySelected(CalendarDay calendarDay) {
        Intent intent = new Intent();
        // The Calendar starts from the current time, and year, month and day are then copied from
        // the CalendarDay as given.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.YEAR, calendarDay.getYear());
        calendar.set(Calendar.MONTH, calendarDay.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, calendarDay.getDay());
        // Zeroing hour, second, minute and millisecond gives midnight of that day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        intent.putExtra("data", calendar.getTime());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
