/*
 * A Robolectric test of the fuel summary tab, drawing with native graphics so pixels can be read
 * back. Each fill is saved, then the fuel calculation is scheduled and awaited, so the figures
 * exist before a screen reads them. openSummary walks the UI to the summary fragment: it builds
 * the tab screen, switches to the list tab, presses its title button and opens the "collect" tab.
 * The test checks that one fill shows the empty layout. It then adds two fills and checks the
 * chart series, the background pixel and each figure text.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.androidplot.Plot;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.R;
import cn.branonex.autofinance.d.DateRanges;
import cn.branonex.autofinance.fuel.FuelCalculator;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which the black-background check
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuelSummaryTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * The true flag, as in FuelTabsTest.saveFill, marks a full tank; the calculation runs after
     * every fill.
     */
    private static void saveFill(long time, double mileage, double price, double quantity, double amount) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.saveFill(time, mileage, price, quantity, amount, true);
        FuelCalculator.getInstance(app).scheduleCalculation();
        AppTestSupport.awaitFuelCalculation(app);
    }

    /** Opens the fuel tabs from the list tab's title button and shows their summary tab. */
    private static FuelStatsFragment openSummary() {
        // Each call builds a new tab screen, so the summary is loaded fresh from the stored
        // figures.
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        TabHost tabHost = (TabHost) tabs.findViewById(android.R.id.tabhost);
        AppTestSupport.selectFirstTab(tabHost);
        tabHost.setCurrentTabByTag("list");
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(R.id.title_tabs_button).performClick();
        FuelTabsActivity fuelTabs = AppTestSupport.startNext(tabs, FuelTabsActivity.class).get();
        AppTestSupport.selectFirstTab(fuelTabs.tabHost);
        fuelTabs.tabHost.setCurrentTabByTag("collect");
        // Idling after the tab switch runs the fragment transaction, so findFragmentByTag finds
        // the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (FuelStatsFragment) fuelTabs.getSupportFragmentManager().findFragmentByTag("collect");
    }

    @Test
    public void summaryShowsChartAndFiguresOrTheEmptyLayout() throws Exception {
        AppTestSupport.freshInstall();
        long today = DateRanges.getToday().getTime();
        // One fill gives no consumption figure yet.
        saveFill(today - 20 * DAY, 1000, 7.00, 40, 280);
        FuelStatsFragment open = openSummary();
        // With a single fill there is no consumption figure yet, so the empty layout shows.
        assertEquals(View.VISIBLE, open.emptyLayout.getVisibility());

        saveFill(today - 10 * DAY, 1500, 7.50, 50, 375);
        saveFill(today, 1950, 8.00, 45, 352);
        // The summary left open shows the chart, not the empty layout, once a period is picked.
        FuelTabsActivity fuelTabs = (FuelTabsActivity) open.getActivity();
        fuelTabs.menuButton.performClick();
        // Picking a period makes the already open fragment reload, which hides the empty layout.
        fuelTabs.tagRow2.performClick();
        assertEquals(View.GONE, open.emptyLayout.getVisibility());
        FuelStatsFragment summary = openSummary();
        assertEquals(View.GONE, summary.emptyLayout.getVisibility());
        XYPlot plot = (XYPlot) summary.getView().findViewById(R.id.plot_chart_stats);
        assertEquals(1, plot.getSeriesSet().size());
        XYSeries series = plot.getSeriesSet().iterator().next();
        // Full tank to full tank: 50 l over 500 km and 45 l over 450 km; the last fill has none.
        assertEquals(2, series.size());
        // 1000 to 1500 km takes the 50 l of the second fill, 50 / 500 × 100 = 10; 1500 to 1950 km
        // takes 45 l, 45 / 450 × 100 = 10.
        assertEquals(10.0, series.getY(0).doubleValue(), 0.001);
        assertEquals(10.0, series.getY(1).doubleValue(), 0.001);
        // Drawn on the black background that the fragment sets.
        plot.setRenderMode(Plot.RenderMode.USE_MAIN_THREAD);
        // Relies on the plot having been laid out with a nonzero size.
        Bitmap picture = Bitmap.createBitmap(plot.getWidth(), plot.getHeight(), Bitmap.Config.ARGB_8888);
        plot.draw(new Canvas(picture));
        assertEquals(Color.BLACK, picture.getPixel(1, 1));

        // 20 days from the first fill to the last, and 1950 − 1000 = 950 km.
        assertEquals("行驶总天数:20天", summary.daysText.getText().toString());
        assertEquals("行驶总里程:950公里", summary.mileageText.getText().toString());
        // Mean of the three prices (7.00 + 7.50 + 8.00) / 3 = 7.50; average mileage is 950 / 20 =
        // 47.50 km a day.
        assertEquals("平均油价:7.50元/升", summary.avgPriceText.getText().toString());
        assertEquals("平均里程:47.50公里/天", summary.avgMileageText.getText().toString());
        // The first fill's 40 l and 280 yuan are left out: 50 + 45 = 95 l, 375 + 352 = 727 yuan.
        assertEquals("耗油总量:95.00升", summary.fuelText.getText().toString());
        assertEquals("油费合计:727.00元", summary.costText.getText().toString());
        // 95 / 950 × 100 = 10.00 l per 100 km, and 727 / 950 ≈ 0.765, shown rounded as 0.77 yuan
        // per km.
        assertEquals("平均油耗:10.00升/百公里", summary.avgConsumptionText.getText().toString());
        assertEquals("平均油费:0.77元/公里", summary.avgCostText.getText().toString());
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        // The range runs from the first fill's date to the last one's.
        assertEquals(day.format(new Date(today - 20 * DAY)) + "至" + day.format(new Date(today)), summary.rangeText.getText().toString());
    }
}
