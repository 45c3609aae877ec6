/*
 * Checks how FuelCalculator groups four fills at price 7. Two full tanks bracket a part fill, and
 * two more full tanks follow. After calculate runs, getGasGroups reads the stored groups by day,
 * week and month, with their titles, quantities and average consumption, in the requested order.
 */
package cn.branonex.autofinance.fuel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.c.Plan;
import cn.branonex.autofinance.database.DBAccessor;

@RunWith(RobolectricTestRunner.class)
public class FuelCalculatorTest {
    private static void fill(int month, int day, double mileage, double quantity, boolean full) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so each fill falls at local midnight of its day.
        calendar.clear();
        calendar.set(2024, month - 1, day);
        // The amount is quantity times price 7; for example, 40 l costs 280.
        AppTestSupport.saveFill(calendar.getTimeInMillis(), mileage, 7, quantity, quantity * 7, full);
    }

    private static void assertGroups(List<Plan> groups, String[] titles, double[] quantities, double[] averages) {
        // The group count is checked first, so a missing or extra group fails before any field is
        // compared.
        assertEquals(titles.length, groups.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], groups.get(i).getTimeTitle());
            assertEquals(quantities[i], groups.get(i).getQuantity(), 0.001);
            assertEquals(averages[i], groups.get(i).getAverage(), 0.001);
        }
    }

    @Test
    public void segmentsBetweenFullTanksAreGroupedByDayWeekAndMonth() throws Exception {
        AppTestSupport.freshInstall();
        Context app = RuntimeEnvironment.getApplication();
        DBAccessor db = new DBAccessor(app);
        // 2024-01-01 is a Monday.
        fill(1, 1, 1000, 40, true);
        fill(1, 3, 1300, 20, false);
        fill(1, 10, 1500, 30, true);
        fill(2, 1, 2100, 36, true);
        // calculate() is run directly on the test thread before the groups are read back.
        FuelCalculator.getInstance(app).calculate();

        // Jan 1 to Jan 10: (20 + 30) l over 500 km = 10, also for the part fill inside it;
        // Jan 10 to Feb 1: 36 l over 600 km = 6; the last fill has no figure (-1).
        assertGroups(db.getGasGroups(Granularity.Day, "asc"),
                new String[]{"2024年01月01日", "2024年01月03日", "2024年01月10日", "2024年02月01日"},
                new double[]{40, 20, 30, 36}, new double[]{10, 10, 6, -1});
        // Week titles run from Monday to Sunday. Jan 1 and Jan 3 share the first week, giving 40 +
        // 20 = 60 l. The weeks between Jan 14 and Jan 29 have no fills and produce no group.
        assertGroups(db.getGasGroups(Granularity.Week, "asc"),
                new String[]{"2024.01.01-2024.01.07", "2024.01.08-2024.01.14", "2024.01.29-2024.02.04"},
                new double[]{60, 30, 36}, new double[]{10, 6, -1});
        // A month averages its figures weighted by quantity: (10*40 + 10*20 + 6*30) / 90.
        assertGroups(db.getGasGroups(Granularity.Month, "desc"),
                new String[]{"2024年02月", "2024年01月"},
                new double[]{36, 90}, new double[]{-1, 780.0 / 90});
    }
}
