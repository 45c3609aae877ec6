/*
 * Robolectric tests that seed records into a fresh database, open the tab screen on its "list" tab
 * and compare what it shows as one flattened string built by DailyListTest.screen: title, row
 * texts and total. The first test steps months, flips the sort order and switches the period
 * through the title popup. The second opens a category's detail screen and steps its month. It
 * edits one record through the add screen's keypad, deletes another, then goes back to the tab to
 * check the new totals. Both tests start from listTab, which resets the install, so they share no
 * records.
 */
package cn.branonex.autofinance.ui;

import static cn.branonex.autofinance.ui.DailyListTest.add;
import static cn.branonex.autofinance.ui.DailyListTest.returnTo;
import static cn.branonex.autofinance.ui.DailyListTest.row;
import static cn.branonex.autofinance.ui.DailyListTest.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.R;
import cn.branonex.autofinance.d.DateRanges;

/** The list tab and the category detail it opens. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
    /**
     * Day the seeded records are dated and the titles below are formatted from.
     */
    private final Date today = DateRanges.getToday();
    /** In the previous month and not in this week. */
    private final Date earlier = DateRanges.addDays((Date) DateRanges.getMonthRange(today.getTime()).first, -10);
    /**
     * Month title of the list tab, zero-padded, e.g. "2024年03月".
     */
    private final SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    /**
     * Date text each detail row shows for a record dated today.
     */
    private final String day = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(today);

    /** This month: 洗车 10 + 15, 保养 40; earlier: 停车 7. Opens the list tab. */
    private TabsActivity listTab() throws Exception {
        // Must run before the inserts so records left by another test do not change the totals.
        AppTestSupport.freshInstall();
        // Types 2, 5 and 3 show as 洗车, 保养 and 停车 in the assertions below; the last argument gives
        // each record a distinct created value.
        add(2, 10, today, 1);
        add(2, 15, today, 2);
        add(5, 40, today, 3);
        add(3, 7, earlier, 4);
        // Switching to the list tab and idling the main looper lets the tab's pending work finish
        // before any view is read.
        TabsActivity tabs = DailyListTest.openTabs();
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("list");
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /**
     * Unsorted, so the string keeps the screen's own row order, which is what the sort button
     * changes; tags 2 to 4 give name, count and amount, e.g. "保养 1笔 ￥40.00".
     */
    private static String stats(Activity tabs) {
        return screen(tabs, R.id.title_center_textview, R.id.summary_text, false, "row_tag_2", "row_tag_3", "row_tag_4");
    }

    /**
     * The period button opens a popup; the option is found by tag in the latest popup window, so
     * this only works right after that click.
     */
    private static void choosePeriod(TabsActivity tabs, String option) {
        tabs.findViewById(R.id.title_period_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewWithTag(option).performClick();
    }

    @Test
    public void listTabTotalsEachCategoryStepsAndSwitchesPeriodsAndSorts() throws Exception {
        TabsActivity tabs = listTab();
        // Default order is by amount, largest first: 40 before 10 + 15 = 25, total 65.
        String both = " [保养 1笔 ￥40.00, 洗车 2笔 ￥25.00] ￥65.00";
        assertEquals(month.format(today) + both, stats(tabs));
        // One month back, only the 7.00 record dated ten days before this month's first day
        // remains.
        tabs.findViewById(R.id.title_bar_prev_arrow).performClick();
        assertEquals(month.format(earlier) + " [停车 1笔 ￥7.00] ￥7.00", stats(tabs));
        tabs.findViewById(R.id.title_bar_next_arrow).performClick();
        assertEquals(month.format(today) + both, stats(tabs));

        // The sequence button reverses the order to ascending amounts.
        tabs.findViewById(R.id.title_sequence_button).performClick();
        String ascending = " [洗车 2笔 ￥25.00, 保养 1笔 ￥40.00] ￥65.00";
        assertEquals(month.format(today) + ascending, stats(tabs));
        // tag_row_1 gives a week title "MM.dd-MM.dd"; the rows stay the same because every
        // current-month record is dated today.
        choosePeriod(tabs, "tag_row_1");
        Pair week = DateRanges.getWeekRange(System.currentTimeMillis());
        SimpleDateFormat weekDay = new SimpleDateFormat("MM.dd", Locale.CHINA);
        assertEquals(weekDay.format(week.first) + "-" + weekDay.format(week.second) + ascending, stats(tabs));
        // tag_row_3 shows the year title; only the title is checked.
        choosePeriod(tabs, "tag_row_3");
        assertEquals(new SimpleDateFormat("yyyy年", Locale.CHINA).format(today), DailyListTest.text(tabs, R.id.title_center_textview));
    }

    /**
     * Sorted, since only the detail rows' content matters here; tags 3 and 4 give date and amount.
     */
    private static String detail(Activity detail) {
        return screen(detail, R.id.list_detail_data_text, R.id.list_total_Text, true, "row_tag_3", "row_tag_4");
    }

    /** The detail list's row showing {@code amount}. */
    private static View rowShowing(ListDetailActivity detail, String amount) {
        // Scans rows from 0 until one's amount text matches and returns a fresh view for it; with
        // repeated amounts the first match wins.
        ListView list = (ListView) detail.findViewById(android.R.id.list);
        int i = 0;
        while (!row(detail, i, "row_tag_4").equals(amount)) i++;
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void categoryDetailListsStepsEditsAndDeletesItsRecords() throws Exception {
        TabsActivity tabs = listTab();
        ListView list = (ListView) tabs.findViewById(android.R.id.list);
        // Position 1 is 洗车, because the default order puts 保养 (40) first.
        list.getAdapter().getView(1, null, list).performClick();
        ListDetailActivity detail = AppTestSupport.startNext(tabs, ListDetailActivity.class).get();
        assertEquals("洗车", DailyListTest.text(detail, R.id.list_detail_title_text));
        // Only the two 洗车 records, 10 + 15 = 25.
        assertEquals(month.format(today) + " [" + day + " ￥10.00, " + day + " ￥15.00] ￥25.00", detail(detail));
        // The left flag steps the detail a month back, where 洗车 has no records, so the list is
        // empty and the total is 0.00.
        detail.findViewById(R.id.list_flag_left_image).performClick();
        assertEquals(month.format(earlier) + " [] ￥0.00", detail(detail));
        // Steps forward again to the current month before editing.
        detail.findViewById(R.id.list_flag_right_image).performClick();

        // Opens the add screen on the 10.00 record.
        rowShowing(detail, "￥10.00").performClick();
        AddActivity edit = AppTestSupport.startNext(detail, AddActivity.class).get();
        edit.findViewById(R.id.amountText).performClick();
        // Keypad clear, 3, append zero, equals and confirm: the amount becomes 30, so the total
        // turns into 15 + 30 = 45.
        for (int key : new int[]{R.id.clearButton, R.id.digit3Button, R.id.appendZeroButton, R.id.equalsButton, R.id.rightButton}) {
            edit.findViewById(key).performClick();
        }
        // Robolectric does not deliver activity results by itself, so the edit screen's result is
        // handed to the detail screen by hand.
        returnTo(detail, edit);
        assertEquals(month.format(today) + " [" + day + " ￥15.00, " + day + " ￥30.00] ￥45.00", detail(detail));

        // A long click shows a dialog; its negative button is the one that deletes here, as the
        // ￥15.00 row is gone afterwards.
        rowShowing(detail, "￥15.00").performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the deletion and the list refresh run before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(month.format(today) + " [" + day + " ￥30.00] ￥30.00", detail(detail));

        detail.findViewById(R.id.list_detail_back_button).performClick();
        returnTo(tabs, detail);
        // Back on the tab, 洗车 now holds one record of 30.00 and the total is 40 + 30 = 70.
        assertEquals(month.format(today) + " [保养 1笔 ￥40.00, 洗车 1笔 ￥30.00] ￥70.00", stats(tabs));
    }
}
