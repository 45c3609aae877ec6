/*
 * A Robolectric test of the fuel screen opened from the list tab. It saves four fills, runs the
 * fuel calculation and reads the detail list rows through the fragment's adapter and listView
 * fields. Menu options regroup the rows per period and are then checked for their highlight
 * colours. The summary tab's date range is read, and the detail fragment must keep both its
 * instance and its grouping across tab switches.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.fuel.FuelCalculator;

@RunWith(RobolectricTestRunner.class)
public class FuelTabsTest {
    /** Saves a full-tank fill at noon of the day, 7 yuan a litre, as the add screen does. */
    static void saveFill(int year, int month, int day, double mileage, double liters) {
        // Clearing first zeroes seconds and milliseconds so the time is exactly noon; Calendar
        // months start at 0, hence month - 1.
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(year, month - 1, day, 12, 0);
        AppTestSupport.saveFill(time.getTimeInMillis(), mileage, 7, liters, liters * 7, true);
    }

    /** Each row's period title and litres, as the list shows them. */
    static List<String> rows(AccountListFragment list) {
        List<String> rows = new ArrayList<String>();
        // Each row is built fresh from the adapter; tag 1 holds the period title and tag 2 the
        // litres.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            View row = list.adapter.getView(i, null, list.listView);
            rows.add(((TextView) row.findViewWithTag("row_tag_1")).getText() + " "
                    + ((TextView) row.findViewWithTag("row_tag_2")).getText());
        }
        return rows;
    }

    @Test
    public void listTabOpensFuelGroupsNewestFirstPerPeriodAndTheSummaryTab() throws Exception {
        // The fills are saved after the tab screen opens; the calculation is awaited before the
        // fuel screen is started.
        TabsActivity tabs = TabsTest.openTabs().get();
        Context context = RuntimeEnvironment.getApplication();
        saveFill(2024, 3, 5, 1000, 10);
        saveFill(2024, 3, 6, 1100, 20);
        saveFill(2024, 3, 20, 1300, 40);
        saveFill(2024, 5, 15, 1700, 80);
        FuelCalculator.getInstance(context).scheduleCalculation();
        AppTestSupport.awaitFuelCalculation(context);

        tabs.tabHost.setCurrentTabByTag("list");
        ((StatsFragment) tabs.getSupportFragmentManager().findFragmentByTag("list")).tabsButton.performClick();
        FuelTabsActivity fuel = AppTestSupport.startNext(tabs, FuelTabsActivity.class).get();
        AppTestSupport.selectFirstTab(fuel.tabHost);
        AccountListFragment list = (AccountListFragment) TabsTest.shown(fuel, "detail", "collect");
        // With the default grouping there is one row per fill, newest first.
        assertEquals(Arrays.asList("2024年05月15日 80.00升", "2024年03月20日 40.00升",
                "2024年03月06日 20.00升", "2024年03月05日 10.00升"), rows(list));

        fuel.menuButton.performClick();
        // tagRow2 groups March 5 and 6 into one row, 10 + 20 = 30 l, while March 20 and May 15
        // stay apart, giving three rows.
        fuel.tagRow2.performClick();
        assertEquals(3, rows(list).size());
        assertTrue(rows(list).get(2).endsWith(" 30.00升"));
        fuel.menuButton.performClick();
        // With the menu reopened the chosen option is white and the others are #aaaaaa.
        assertEquals(Color.WHITE, fuel.tagRow2.getCurrentTextColor());
        assertEquals(Color.parseColor("#aaaaaa"), fuel.tagRow1.getCurrentTextColor());
        fuel.tagRow3.performClick();
        // tagRow3 groups by month: March 10 + 20 + 40 = 70 l, May 80 l.
        assertEquals(Arrays.asList("2024年05月 80.00升", "2024年03月 70.00升"), rows(list));

        fuel.tabHost.setCurrentTabByTag("collect");
        FuelStatsFragment summary = (FuelStatsFragment) TabsTest.shown(fuel, "detail", "collect");
        // The summary spans the first fill's date to the last one's.
        assertEquals("2024.03.05至2024.05.15", summary.rangeText.getText().toString());
        fuel.tabHost.setCurrentTabByTag("detail");
        // Switching back returns the same fragment instance, which keeps the per-month grouping,
        // so two rows remain.
        assertSame(list, TabsTest.shown(fuel, "detail", "collect"));
        assertEquals(2, rows(list).size());
        fuel.menuButton.performClick();
        // tagRow1 restores one row per fill.
        fuel.tagRow1.performClick();
        assertEquals(4, rows(list).size());
    }
}
