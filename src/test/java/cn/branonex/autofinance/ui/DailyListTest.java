/*
 * Robolectric tests of the daily tab and its calendar, plus the helpers CategoryListTest reuses.
 * Records are written straight to the database with add. Then openTabs builds the tab screen, and
 * row and screen read list rows by view tag into one comparable string. Screens started by a click
 * are fetched through AppTestSupport.startNext, and returnTo feeds their result back to the
 * starter by hand. The calendar test reads marks and backgrounds from the drawable resource each
 * cell image was created from.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.DateRanges;
import cn.branonex.autofinance.database.DBAccessor;
import cn.branonex.autofinance.widget.CalendarDay;
import cn.branonex.autofinance.widget.CalendarView;

/** The daily tab and the calendar it opens. */
@RunWith(RobolectricTestRunner.class)
public class DailyListTest {
    /**
     * Title format of the daily tab, e.g. "03月05日".
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    /**
     * Inserts through DBAccessor, bypassing any screen; created and updated share one value, and
     * pics and note are empty strings.
     */
    static void add(int type, double amount, Date day, long created) {
        RecordInfo r = new RecordInfo();
        r.setTypeId(type);
        r.setAmount(amount);
        r.setTime(day.getTime());
        r.setCreated(created);
        r.setUpdated(created);
        r.setPics("");
        r.setNote("");
        new DBAccessor(RuntimeEnvironment.getApplication()).insertAccount(r);
    }

    static TabsActivity openTabs() {
        // setup drives the activity through its start-up lifecycle before the first tab is
        // selected.
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        AppTestSupport.selectFirstTab((TabHost) tabs.findViewById(android.R.id.tabhost));
        return tabs;
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Row {@code i} of the shown list: the texts of the views tagged {@code tags}. */
    static String row(Activity a, int i, String... tags) {
        // Builds a fresh row view with no recycled view and joins the tagged texts with single
        // spaces, e.g. "洗车 ￥20.00"; an empty first text leaves the next one without a space, since
        // the separator depends on the builder being non-empty.
        ListView list = (ListView) a.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(i, null, list);
        StringBuilder s = new StringBuilder();
        for (String tag : tags) s.append(s.length() > 0 ? " " : "").append(((TextView) row.findViewWithTag(tag)).getText());
        return s.toString();
    }

    /** What a list screen shows: its title, its rows and its total. */
    static String screen(Activity a, int title, int total, boolean sorted, String... tags) {
        // The count is read from the adapter on each pass; the rows print as List.toString, e.g.
        // "[a, b]", or "[]" when empty.
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < ((ListView) a.findViewById(android.R.id.list)).getAdapter().getCount(); i++) rows.add(row(a, i, tags));
        // Sorting is plain string order, used where the display order is not under test.
        if (sorted) Collections.sort(rows);
        return text(a, title) + " " + rows + " " + text(a, total);
    }

    private static String daily(Activity tabs) {
        return screen(tabs, R.id.title_center_textview, R.id.summary_text, false, "row_tag_2", "row_tag_3");
    }

    /** Delivers the result {@code from} finished with to the screen that started it. */
    static void returnTo(Activity to, Activity from) {
        // Passes from's starting intent, result code and result intent to the starter's result
        // handling; call it only after from has set its result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void dailyTabShowsTheDaysRecordsAndStepsDays() throws Exception {
        AppTestSupport.freshInstall();
        Date today = DateRanges.getToday();
        add(2, 20, today, 1);
        add(3, 5.5, today, 2);
        add(4, 10, DateRanges.addDays(today, -1), 3);
        TabsActivity tabs = openTabs();
        // 20 + 5.5 = 25.50, and the shown order puts 停车 before 洗车.
        assertEquals(DAY.format(today) + " [停车 ￥5.50, 洗车 ￥20.00] ￥25.50", daily(tabs));
        ListView list = (ListView) tabs.findViewById(android.R.id.list);
        // Row 0 is the 停车 record, whose icon must come from the parking drawable.
        ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewWithTag("row_tag_1");
        assertEquals(R.drawable.ms_ic_all_parking, shadowOf(icon.getDrawable()).getCreatedFromResId());

        tabs.findViewById(R.id.title_bar_prev_arrow).performClick();
        // Yesterday holds only the type-4 record, shown as 过路.
        assertEquals(DAY.format(DateRanges.addDays(today, -1)) + " [过路 ￥10.00] ￥10.00", daily(tabs));
        tabs.findViewById(R.id.title_bar_next_arrow).performClick();
        // Two steps forward from yesterday land on tomorrow, which has no records: "[]" and 0.00.
        tabs.findViewById(R.id.title_bar_next_arrow).performClick();
        assertEquals(DAY.format(DateRanges.addDays(today, 1)) + " [] ￥0.00", daily(tabs));
    }

    private static CalendarActivity openCalendar(TabsActivity tabs) {
        // On the daily tab the period button starts the calendar screen instead of a popup.
        tabs.findViewById(R.id.title_period_button).performClick();
        return AppTestSupport.startNext(tabs, CalendarActivity.class).get();
    }

    /** The laid-out cells of the shown month by day. */
    private static Map<Integer, View> cells(CalendarActivity calendar) {
        // Idling first makes the grid lay out its children; children and adapter items share
        // indices, days outside the shown month are skipped, and the TreeMap keeps days ascending.
        shadowOf(Looper.getMainLooper()).idle();
        CalendarView grid = (CalendarView) calendar.findViewById(R.id.calendarView);
        Map<Integer, View> cells = new TreeMap<Integer, View>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            CalendarDay entry = (CalendarDay) grid.getAdapter().getItem(i);
            if (entry.isWithinMonth()) cells.put(entry.getDay(), grid.getChildAt(i).findViewWithTag("cal_cell"));
        }
        return cells;
    }

    /** The shown month's title and the days whose cell carries the record mark. */
    private static String month(CalendarActivity calendar) {
        // Yields e.g. "2024年3月 [5]": the title and the marked days in order.
        List<Integer> days = new ArrayList<Integer>();
        for (Map.Entry<Integer, View> cell : cells(calendar).entrySet()) {
            // an unmarked cell holds an empty bitmap
            BitmapDrawable flag = (BitmapDrawable) ((ImageView) cell.getValue().findViewWithTag("cal_cell_image_flag")).getDrawable();
            // A cell counts as marked only if its flag drawable has a bitmap that was created from
            // record_today_bg.
            if (flag.getBitmap() != null && shadowOf(flag).getCreatedFromResId() == R.drawable.record_today_bg) days.add(cell.getKey());
        }
        return text(calendar, R.id.titleText) + " " + days;
    }

    @Test
    public void calendarMarksRecordDaysStepsMonthsAndReturnsTheChosenDay() throws Exception {
        AppTestSupport.freshInstall();
        Calendar now = Calendar.getInstance();
        now.setTime(DateRanges.getToday());
        int today = now.get(Calendar.DAY_OF_MONTH);
        add(2, 20, now.getTime(), 1);
        Calendar lastMonth = (Calendar) now.clone();
        // Setting day 15 before stepping back a month pins the record to day 15, which every month
        // has.
        lastMonth.set(Calendar.DAY_OF_MONTH, 15);
        lastMonth.add(Calendar.MONTH, -1);
        add(6, 80, lastMonth.getTime(), 2);
        TabsActivity tabs = openTabs();
        // The calendar title is not zero-padded, unlike the list tab's month title.
        SimpleDateFormat title = new SimpleDateFormat("yyyy年M月", Locale.CHINA);

        CalendarActivity calendar = openCalendar(tabs);
        // This month only today's cell is marked.
        assertEquals(title.format(now.getTime()) + " [" + today + "]", month(calendar));
        calendar.findViewById(R.id.prevArrow).performClick();
        assertEquals(title.format(lastMonth.getTime()) + " [15]", month(calendar));
        // Clicking a day cell finishes the calendar at once; after the result is delivered the
        // daily tab shows that day, where type 6 shows as 維修.
        cells(calendar).get(15).performClick();
        assertTrue(calendar.isFinishing());
        returnTo(tabs, calendar);
        assertEquals(DAY.format(lastMonth.getTime()) + " [维修 ￥80.00] ￥80.00", daily(tabs));

        // opened on last month, stepping to this month still shows today as today; confirm returns it
        CalendarActivity confirmed = openCalendar(tabs);
        confirmed.findViewById(R.id.nextArrow).performClick();
        // Today's cell keeps its today background even after the calendar was opened on another
        // month.
        assertEquals(R.drawable.calendar_draw_today_bg, shadowOf(cells(confirmed).get(today).getBackground()).getCreatedFromResId());
        // The right button returns the date now shown, so the daily tab comes back to today.
        confirmed.findViewById(R.id.rightButton).performClick();
        returnTo(tabs, confirmed);
        assertEquals(DAY.format(now.getTime()) + " [洗车 ￥20.00] ￥20.00", daily(tabs));

        CalendarActivity cancelled = openCalendar(tabs);
        // The left button finishes with RESULT_CANCELED and no result intent, so the starter gets
        // no date.
        cancelled.findViewById(R.id.leftButton).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent());
    }
}
