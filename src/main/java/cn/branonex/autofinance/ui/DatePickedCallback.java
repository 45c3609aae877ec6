package cn.branonex.autofinance.ui;

import android.content.Intent;

import cn.branonex.autofinance.widget.CalendarDay;
import cn.branonex.autofinance.widget.CalendarItemSelectedListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Returns the tapped day to the caller as a Date in the "data" extra, with RESULT_OK (-1).
 */
class DatePickedCallback implements CalendarItemSelectedListener {
    final CalendarActivity activity;

    DatePickedCallback(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDaySelected(CalendarDay calendarDay) {
        Intent intent = new Intent();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(1, calendarDay.getYear());
        calendar.set(2, calendarDay.getMonth());
        calendar.set(5, calendarDay.getDay());
        // Fields 11, 12, 13 and 14 are hour, minute, second and millisecond. Zeroing them gives
        // midnight of that day.
        calendar.set(11, 0);
        calendar.set(13, 0);
        calendar.set(12, 0);
        calendar.set(14, 0);
        intent.putExtra("data", calendar.getTime());
        activity.setResult(-1, intent);
        activity.finish();
    }
}
