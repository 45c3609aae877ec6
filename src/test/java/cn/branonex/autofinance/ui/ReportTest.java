/*
 * Tests the report tab, ExpenseFragment, against two records inserted for today: type 2 with 25
 * and type 3 with 55. The tab has a gallery of pie charts paged by date range, a total label, a
 * grid of categories, a range menu and a share button. shownPie reaches into the stub ChartView's
 * private data field by reflection because that view has no getter, so renaming the field breaks
 * this test. The same 80 total shows for month, week and year because both records fall on today.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chart.core.ChartView;
import chart.core.model.CategoryData;
import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.c.Option;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.DateRanges;
import cn.branonex.autofinance.d.FileUtils;
import cn.branonex.autofinance.database.DBAccessor;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void insert(DBAccessor db, int type, double amount, long time) {
        RecordInfo record = new RecordInfo();
        record.setTypeId(type);
        record.setAmount(amount);
        record.setTime(time);
        // The created time equals the record time, so both fall on today.
        record.setCreated(time);
        db.insertAccount(record);
    }

    /** The pie shown on the gallery's selected page, or null when that page shows no chart. */
    private static CategoryData shownPie(ExpenseFragment report) throws Exception {
        // The selected gallery page holds either a ChartView or only the empty view; null means no
        // chart is shown.
        ViewGroup page = (ViewGroup) report.chartGallery.getSelectedView();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof ChartView) {
                Field data = ChartView.class.getDeclaredField("data");
                data.setAccessible(true);
                return (CategoryData) data.get(page.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void reportShowsPieGridAndTotalPerRangeAndSharesIt() throws Exception {
        AppTestSupport.freshInstall();
        DBAccessor db = new DBAccessor(RuntimeEnvironment.getApplication());
        long today = DateRanges.getToday().getTime();
        insert(db, 2, 25, today);
        insert(db, 3, 55, today);

        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        TabHost tabHost = (TabHost) tabs.findViewById(android.R.id.tabhost);
        AppTestSupport.selectFirstTab(tabHost);
        tabHost.setCurrentTabByTag("report");
        // Lets the work queued by the tab switch run, so the report fragment exists and has filled
        // its views.
        idle();
        ExpenseFragment report = (ExpenseFragment) tabs.getSupportFragmentManager().findFragmentByTag("report");

        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(today)), report.rangeLabel.getText().toString());
        assertEquals("本月共计花费：￥80.00", report.totalLabel.getText().toString());
        CategoryData pie = shownPie(report);
        assertEquals(2, pie.getItemCount());
        // 25 of 80 is 31.25% and 55 of 80 is 68.75%, shown to one decimal as 31.3% and 68.8%. The
        // 25 slice comes first in the pie.
        assertEquals("31.3%", pie.getLabel(0));
        assertEquals("68.8%", pie.getLabel(1));
        // The view tagged row_tag_1 is the empty view, hidden while a chart is drawn.
        assertEquals(View.GONE, report.chartGallery.getSelectedView().findViewWithTag("row_tag_1").getVisibility());

        // The grid holds the 12 categories, the largest sum first; spent categories are lit.
        ExpenseAdapter grid = (ExpenseAdapter) report.expenseGrid.getAdapter();
        assertEquals(12, grid.getCount());
        View first = grid.getView(0, null, report.expenseGrid);
        TextView firstName = (TextView) first.findViewWithTag("row_tag_2");
        assertEquals("停车", firstName.getText().toString());
        // White text marks a category that has spending.
        assertEquals(Color.WHITE, firstName.getCurrentTextColor());
        assertEquals(55, ((Option) grid.getItem(0)).getAmount(), 0.001);
        assertEquals("洗车", ((Option) grid.getItem(3)).getName());
        assertEquals(25, ((Option) grid.getItem(3)).getAmount(), 0.001);
        // Item 1 is not selected, so it is not lit.
        assertFalse(((Option) grid.getItem(1)).getSelected());

        // The previous month has no records: the empty view instead of a chart, total 0.
        report.chartGallery.setSelection(99999);
        idle();
        assertNull(shownPie(report));
        assertEquals(View.VISIBLE, report.chartGallery.getSelectedView().findViewWithTag("row_tag_1").getVisibility());
        assertEquals("本月共计花费：￥0.00", report.totalLabel.getText().toString());

        // The range menu switches to this week, then to this year.
        report.menuButton.performClick();
        report.menuPopup.getContentView().findViewWithTag("tag_row_1").performClick();
        idle();
        assertEquals("本周共计花费：￥80.00", report.totalLabel.getText().toString());
        assertEquals(2, shownPie(report).getItemCount());
        report.menuButton.performClick();
        report.menuPopup.getContentView().findViewWithTag("tag_row_3").performClick();
        idle();
        assertEquals(new SimpleDateFormat("yyyy年", Locale.CHINA).format(new Date(today)), report.rangeLabel.getText().toString());
        assertEquals("本年共计花费：￥80.00", report.totalLabel.getText().toString());
        assertEquals("31.3%", shownPie(report).getLabel(0));

        // Share writes the report as share.jpg into the home folder and offers it.
        report.shareButton.performClick();
        File shared = new File(FileUtils.getHomeDir(tabs), "share.jpg");
        // A non-empty file shows that the report was drawn and written out.
        assertTrue(shared.length() > 0);
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The written file itself is offered as the stream of the send intent inside the chooser.
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
