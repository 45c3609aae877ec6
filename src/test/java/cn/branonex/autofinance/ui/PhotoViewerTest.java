/*
 * Tests the photo viewer that the add screen opens for a filled photo slot. pickAlbumPhoto fills
 * both slots with bitmaps of different widths. deleteInViewer runs one viewer session and hands
 * its result back, and shownBitmapWidth tells which photo is on screen. The helpers share the add
 * and viewer fields, so shownBitmapWidth works only after deleteInViewer has built the viewer. A
 * new record loses a deleted file at once; a saved record keeps it until it is saved again.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.d.FileUtils;
import cn.branonex.autofinance.database.DBAccessor;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * An AddRecordTest instance serves as the helper; its daily tab, rows and add-screen steps are
     * what these tests drive.
     */
    final AddRecordTest app = new AddRecordTest();
    AddActivity add;
    PhotoDetailActivity viewer;

    /** An add screen from the daily tab holding two album photos, 20x10 and 10x20. */
    void addScreenWithTwoPhotos() throws Exception {
        app.openDailyTab();
        app.daily.addButton.performClick();
        add = app.startAdd();
        AddRecordTest.pickAlbumPhoto(add, add.photo1, 20, 10);
        AddRecordTest.pickAlbumPhoto(add, add.photo2, 10, 20);
    }

    /** Taps a filled slot, opens the viewer, deletes the shown photo and leaves; returns the indicator texts. */
    String deleteInViewer(AddActivity screen, View slot) throws Exception {
        slot.performClick();
        // The slot starts the viewer for a result. The same intent builds the viewer here and
        // later routes its result back to the screen.
        android.content.Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        viewer = Robolectric.buildActivity(PhotoDetailActivity.class, request).setup().get();
        TextView indicator = (TextView) viewer.findViewById(R.id.page_indicator);
        String before = indicator.getText().toString();
        // Widths tell the photos apart: photo1 is 20 wide and photo2 is 10, so this proves the
        // viewer opened on the tapped photo.
        assertEquals(slot == screen.photo1 ? 20 : 10, shownBitmapWidth());
        // After this button the indicator drops from "1 of 2" to "1 of 1", which is the deletion
        // the callers check. prev_button then finishes the viewer.
        viewer.findViewById(R.id.next_button).performClick();
        String after = indicator.getText().toString();
        viewer.findViewById(R.id.prev_button).performClick();
        assertTrue(viewer.isFinishing());
        // Without handing the result back, the add screen never learns of the deletion and its
        // slots keep both names.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        return before + ", " + after;
    }

    /** The loader decodes off the main thread and posts the bitmap back: poll, bounded. */
    int shownBitmapWidth() throws Exception {
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.photo_detail_view);
        // Up to 250 rounds of 20 ms, about five seconds, before giving up. Each round's idle runs
        // whatever bitmap the loader has posted back.
        for (int tries = 0; tries < 250; tries++) {
            AddRecordTest.idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                Drawable drawable = ((ImageView) page.findViewWithTag("g_list_row_1")).getDrawable();
                if (page.getLeft() == pager.getScrollX() && drawable != null) {
                    return ((BitmapDrawable) drawable).getBitmap().getWidth();
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no decoded bitmap on the shown page");
    }

    @Test
    public void viewerShowsDeletesAndReturnsPhotosOfTheAddScreen() throws Exception {
        addScreenWithTwoPhotos();
        File first = new File(FileUtils.getPhotoDirectory(add), (String) add.photo1.getTag());
        String second = (String) add.photo2.getTag();

        assertEquals("1 of 2, 1 of 1", deleteInViewer(add, add.photo1));
        assertFalse(first.exists());
        // The remaining photo shifts into the first slot, and the second slot is emptied.
        assertEquals(second, add.photo1.getTag());
        assertNull(add.photo2.getTag());
    }

    @Test
    public void photoRemovedFromSavedRecordIsDeletedOnSave() throws Exception {
        addScreenWithTwoPhotos();
        ((View) add.categoryButtons.get(1)).performClick();
        String kept = (String) add.photo1.getTag();
        File removed = new File(FileUtils.getPhotoDirectory(add), (String) add.photo2.getTag());
        AddRecordTest.tap(add, R.id.rightButton);
        app.backToDaily(add);

        app.row(0).performClick();
        AddActivity edit = app.startAdd();
        // When the saved record is edited, the second slot's photo is page 2 of 2.
        assertEquals("2 of 2, 1 of 1", deleteInViewer(edit, edit.photo2));
        // For a saved record the file outlives the viewer; only the save on the next tap removes
        // it.
        assertTrue(removed.exists());
        AddRecordTest.tap(edit, R.id.rightButton);
        assertFalse(removed.exists());
        // The stored pics value is exactly the kept file name, with nothing else.
        assertEquals(kept, new DBAccessor(edit).getAccount(edit.accountId).getPics());
    }
}
