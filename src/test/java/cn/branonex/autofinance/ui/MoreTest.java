/*
 * Drives MoreActivity, reached from the daily tab's title button, and the AboutActivity it opens.
 * Each button either starts an intent that the test reads back, bumps a counter kept by the Umeng
 * stubs, or finishes the screen. openMore builds on TabsTest.openTabs. click relies on Robolectric
 * recording every started intent, so the intent can be taken back after the tap.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.R;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /** The daily tab's more button opens the more screen. */
    static MoreActivity openMore() throws Exception {
        TabsActivity tabs = TabsTest.openTabs().get();
        tabs.getSupportFragmentManager().findFragmentByTag("main").getView()
                .findViewById(R.id.title_sequence_button).performClick();
        return AppTestSupport.startNext(tabs, MoreActivity.class).get();
    }

    /**
     * Returns an intent the tap started, taken off Robolectric's record so a later call does not
     * see it again, or null when the tap started no activity.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreScreenSharesRatesAsksServicesOpensHelpAndAboutAndCloses() throws Exception {
        MoreActivity more = openMore();
        Intent chooser = click(more, R.id.more_share_button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("自从用了汽车账本"));

        // Static counters outlive a single tap, so the check compares against the value read just
        // before the click.
        int opens = UMFeedbackService.opens;
        assertNull(click(more, R.id.more_feedback_button));
        assertEquals(opens + 1, UMFeedbackService.opens);

        Intent rate = click(more, R.id.more_rate_button);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=cn.branonex.autofinance", rate.getDataString());

        int checks = UmengUpdateAgent.updateRequests;
        assertNull(click(more, R.id.more_update_button));
        assertEquals(checks + 1, UmengUpdateAgent.updateRequests);

        more.findViewById(R.id.more_help_button).performClick();
        AppHelpActivity help = AppTestSupport.startNext(more, AppHelpActivity.class).get();
        ViewPager pager = (ViewPager) help.findViewById(R.id.viewPager);
        // Opened from the more screen, a tap on the last help page only finishes it: unlike the
        // first run, no tabs screen is started.
        pager.setCurrentItem(3, false);
        HelpPagesTest.currentImage(pager).performClick();
        assertTrue(help.isFinishing());
        assertNull(shadowOf(help).getNextStartedActivity());

        more.findViewById(R.id.more_about_button).performClick();
        AppTestSupport.startNext(more, AboutActivity.class);
        // Exit starts nothing; only the finishing state is checked.
        click(more, R.id.more_exit_button);
        assertTrue(more.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensEachLinkInBrowser() throws Exception {
        MoreActivity more = openMore();
        more.findViewById(R.id.more_about_button).performClick();
        AboutActivity about = AppTestSupport.startNext(more, AboutActivity.class).get();
        assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.ms_about_version)).getText().toString());

        int[] links = {R.id.ms_about_bbs_link_text, R.id.ms_about_sina_link_text, R.id.ms_about_qq_link_text};
        // Entry i of addresses is the target of link view i.
        String[] addresses = {"http://forum.example", "http://www.weibo.com/example", "http://t.example/carledger"};
        for (int i = 0; i < links.length; i++) {
            Intent browser = click(about, links[i]);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(addresses[i], browser.getDataString());
            // Each link is sent to the stock browser package by naming its component explicitly.
            assertEquals("com.android.browser", browser.getComponent().getPackageName());
        }
        // Without the stock browser, another browser opens the link.
        shadowOf(about.getApplication()).checkActivities(true);
        // checkActivities makes Robolectric refuse intents that no registered activity resolves,
        // so the stock-browser component now fails. This ResolveInfo registers another browser for
        // a plain VIEW intent of the first address.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "org.example.browser";
        other.activityInfo.name = "org.example.browser.Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(addresses[0])), other);
        Intent browser = click(about, links[0]);
        assertEquals(addresses[0], browser.getDataString());
        // The fallback intent names no component, so resolution picks the registered browser.
        assertNull(browser.getComponent());
        click(about, R.id.ms_about_back);
        assertTrue(about.isFinishing());
    }
}
