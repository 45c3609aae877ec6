/*
 * Checks the three-tab main screen. openTabs reaches it through the start page with the help flag
 * already set, and shown finds the fragment whose view sits in the tab content. The tags main,
 * report and list map to DailyFragment, ExpenseFragment and StatsFragment. Switching back must
 * reuse the same daily fragment, and recreating the activity must keep the chosen tab.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.StartPageActivity;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /** A fresh install whose help pages were seen: the start page hands on to the tabs. */
    static ActivityController<TabsActivity> openTabs() throws Exception {
        StartPageActivity start = AppTestSupport.freshInstall();
        // The flag is written synchronously with commit before the start page's delay elapses, so
        // the start page goes to the tabs instead of the help pages.
        PreferenceManager.getDefaultSharedPreferences(start).edit().putBoolean("user_zhiyin_mylili", true).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        ActivityController<TabsActivity> tabs = AppTestSupport.startNext(start, TabsActivity.class);
        AppTestSupport.selectFirstTab(tabs.get().tabHost);
        return tabs;
    }

    /** The fragment whose view fills the tab content now; only one is there. */
    static Fragment shown(FragmentActivity activity, String... tags) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.tabcontent);
        Fragment shown = null;
        for (String tag : tags) {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // A fragment counts as shown only when its view's parent is the tab content itself.
            if (f != null && f.getView() != null && f.getView().getParent() == content) {
                // Two matches fail the test; no match returns null.
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void opensOnDailyTabAndSwitchesToReportAndList() throws Exception {
        TabsActivity tabs = openTabs().get();
        Fragment daily = shown(tabs, "main", "report", "list");
        assertEquals(DailyFragment.class, daily.getClass());
        tabs.tabHost.setCurrentTabByTag("report");
        assertEquals(ExpenseFragment.class, shown(tabs, "main", "report", "list").getClass());
        tabs.tabHost.setCurrentTabByTag("list");
        assertEquals(StatsFragment.class, shown(tabs, "main", "report", "list").getClass());
        tabs.tabHost.setCurrentTabByTag("main");
        // assertSame: returning to main reuses the daily fragment instance rather than building a
        // new one.
        assertSame(daily, shown(tabs, "main", "report", "list"));
        assertEquals("main", tabs.tabHost.getCurrentTabTag());
    }

    @Test
    public void recreatedTabsKeepTheSelectedTab() throws Exception {
        ActivityController<TabsActivity> controller = openTabs();
        controller.get().tabHost.setCurrentTabByTag("list");
        // recreate takes the activity through save and restore, so the selected tab must come back
        // from saved state.
        controller.recreate();
        // Lets the restored tab's fragment work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        TabsActivity again = controller.get();
        assertEquals("list", again.tabHost.getCurrentTabTag());
        assertEquals(StatsFragment.class, shown(again, "main", "report", "list").getClass());
    }
}
