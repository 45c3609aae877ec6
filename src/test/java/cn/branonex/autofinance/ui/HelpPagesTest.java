/*
 * Checks the first-run help pager. After a fresh install the start page hands on to
 * AppHelpActivity, which has four pages showing four fixed drawables. Only the last page's image
 * reacts to a tap: it stores the user_zhiyin_mylili flag and moves on to TabsActivity. MoreTest
 * reuses currentImage to find the image on the visible page.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.R;
import cn.branonex.autofinance.StartPageActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {
    /** The image of the help page the pager shows now. */
    static ImageView currentImage(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager also keeps neighbouring pages as children, so a child's index is not its
            // page number. The shown page is the laid-out child whose left edge equals the pager's
            // scroll offset.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return (ImageView) page.findViewWithTag("g_list_row_1");
            }
        }
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    @Test
    public void pagesThroughFourImagesAndTheLastTapOpensTabs() throws Exception {
        StartPageActivity start = AppTestSupport.freshInstall();
        // Advances the main-looper clock by 800 ms so the start page's delayed hand-off to the
        // help screen has run before startNext looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        AppHelpActivity help = AppTestSupport.startNext(start, AppHelpActivity.class).get();
        ViewPager pager = (ViewPager) help.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        int[] images = {R.drawable.img_helpping_01, R.drawable.img_helpping_02,
                R.drawable.img_helpping_03, R.drawable.img_helpping_04};
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            ImageView image = currentImage(pager);
            assertEquals(images[page], shadowOf(image.getDrawable()).getCreatedFromResId());
            if (page < 3) {
                // performClick returns false when the view has no click listener, so the first
                // three images must ignore taps.
                assertFalse(image.performClick());
            }
        }

        assertTrue(currentImage(pager).performClick());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(help).getBoolean("user_zhiyin_mylili", false));
        AppTestSupport.startNext(help, TabsActivity.class);
        assertTrue(help.isFinishing());
    }
}
