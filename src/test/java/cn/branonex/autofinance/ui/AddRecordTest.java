/*
 * Drives the add and edit screen from the daily tab. The test seeds a fresh install, taps add or a
 * row, and builds AddActivity from the intent TabsActivity requested. It then types on the keypad,
 * picks a category, note or photo, and saves or deletes. The result is fed back to TabsActivity,
 * and the test checks the daily list, total and tables. Fuel saves are also checked for validation
 * toasts and for starting the background calculation.
 */
package cn.branonex.autofinance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.Detail;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.CategoryResources;
import cn.branonex.autofinance.d.DateRanges;
import cn.branonex.autofinance.d.FileUtils;
import cn.branonex.autofinance.database.DBAccessor;
import cn.branonex.autofinance.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class AddRecordTest {
    TabsActivity tabs;
    DailyFragment daily;
    Intent request;

    /**
     * Runs everything queued on the main looper, so work posted by clicks and list refreshes
     * finishes before the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks each id in the given order, then idles once after the last click.
     */
    static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        idle();
    }

    /** A fresh install holding the given records, opened on the daily tab. */
    void openDailyTab(RecordInfo... records) throws Exception {
        AppTestSupport.freshInstall();
        for (RecordInfo record : records) {
            new DBAccessor(RuntimeEnvironment.getApplication()).insertAccount(record);
        }
        tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        AppTestSupport.selectFirstTab(tabs.tabHost);
        daily = (DailyFragment) tabs.getSupportFragmentManager().findFragmentByTag("main");
    }

    /** Starts the AddActivity that the daily tab asked for (add button or a row). */
    AddActivity startAdd() {
        // The request intent is kept so that backToDaily can deliver the result against that same
        // request.
        request = shadowOf(tabs).getNextStartedActivityForResult().intent;
        AddActivity add = Robolectric.buildActivity(AddActivity.class, request).setup().get();
        // Advances the clock 300 ms, so any work AddActivity posts with a delay of up to 300 ms
        // runs before the test touches the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return add;
    }

    void backToDaily(Activity add) {
        idle();
        assertTrue(add.isFinishing());
        ShadowActivity shadow = shadowOf(add);
        // The finished activity's result code and data are handed to tabs as the host would
        // deliver them, and tabs then refreshes.
        shadowOf(tabs).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    View row(int position) {
        // Passing no convertView builds a fresh row each time, so the row reflects the adapter's
        // current records.
        return daily.adapter.getView(position, null, daily.listView);
    }

    String rowText(int position, String tag) {
        return ((TextView) row(position).findViewWithTag(tag)).getText().toString();
    }

    /** Picks a width x height PNG from the album for the slot clicked. */
    static void pickAlbumPhoto(AddActivity add, View slot, int width, int height) throws Exception {
        slot.performClick();
        // Item 1 of the chooser is the album, and request code 109 confirms it was the pick
        // intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(109, pick.requestCode);
        File png = new File(add.getCacheDir(), "album.png");
        FileOutputStream out = new FileOutputStream(png);
        // A real PNG is written, so whatever reads the returned URI decodes an image of the given
        // width and height.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    static RecordInfo record(long time, int type, double amount, double mileage) {
        RecordInfo info = new RecordInfo();
        info.setTime(time);
        // created is time plus amount, so among same-day records the larger amount counts as
        // newer. For example, record(today, 3, 20) is newer than record(today, 2, 10).
        info.setCreated(time + (long) amount);
        info.setTypeId(type);
        info.setAmount(amount);
        info.setPics("");
        if (type == 1) {
            Detail detail = new Detail();
            detail.setMileage(mileage);
            detail.setPrice(6);
            // The quantity follows from price 6; for example, 300 gives 50.
            detail.setQuantity(amount / 6);
            info.setDetail(detail);
        }
        return info;
    }

    static long count(String table) {
        // Reads through the DatabaseHelper singleton that freshInstall reset.
        return DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
    }

    @Test
    public void addRecordWithKeypadNoteAndPhoto() throws Exception {
        openDailyTab();
        daily.addButton.performClick();
        AddActivity add = startAdd();
        // A new record gets no options menu; the delete test shows that an edit does.
        assertFalse(add.onCreateOptionsMenu(new RoboMenu(add)));
        TextView amount = add.amountText;
        assertEquals(View.VISIBLE, add.divider.getVisibility());
        tap(add, R.id.appendOneButton, R.id.decimalPointButton, R.id.digit5Button);
        // Typing 1, a decimal point and 5 gives 1.5, shown with two decimals.
        assertEquals("1.50", amount.getText().toString());
        tap(add, R.id.clearButton);
        assertEquals("0.00", amount.getText().toString());
        tap(add, R.id.digit9Button, R.id.subtractOperatorButton, R.id.digit4Button);
        // After an operator, the action key reads = until the expression is evaluated. Here 9 − 4
        // = 5, then + 3 = 8.
        assertEquals("=", add.actionButton.getText().toString());
        tap(add, R.id.equalsButton, R.id.addOperatorButton, R.id.digit3Button, R.id.equalsButton);
        assertEquals("8.00", amount.getText().toString());
        assertEquals("OK", add.actionButton.getText().toString());
        tap(add, R.id.equalsButton);
        // Pressing the key again once it reads OK hides the divider.
        assertEquals(View.GONE, add.divider.getVisibility());

        ((View) add.categoryButtons.get(2)).performClick();
        // categoryButtons index 2 saves type 3, checked below.
        add.noteEdit.setText("洗车");
        pickAlbumPhoto(add, add.photo1, 20, 10);
        String photo = (String) add.photo1.getTag();
        // The picked image is copied into the photos folder under the name stored in the slot's
        // tag.
        assertTrue(new File(FileUtils.getPhotoDirectory(add), photo).exists());
        tap(add, R.id.rightButton);
        backToDaily(add);

        assertEquals(1, daily.adapter.getCount());
        assertEquals(CategoryResources.getNameAndIcon(3).first, rowText(0, "row_tag_2"));
        // This list's rows show the amount under row_tag_3.
        assertEquals("￥8.00", rowText(0, "row_tag_3"));
        assertEquals("￥8.00", daily.totalText.getText().toString());
        RecordInfo saved = (RecordInfo) daily.records.get(0);
        assertEquals(3, saved.getTypeId());
        assertEquals("洗车", saved.getNote());
        // A single photo is saved as its bare file name in pics.
        assertEquals(photo, saved.getPics());
    }

    @Test
    public void saveChecksRefuseWithToastThenFuelRecordStartsCalculation() throws Exception {
        long today = DateRanges.getToday().getTime();
        // Fuel fills yesterday at 1000 km and tomorrow at 2000 km bound the mileage allowed for a
        // fill today.
        openDailyTab(record(today - 86400000L, 1, 300, 1000), record(today + 86400000L, 1, 300, 2000));
        daily.addButton.performClick();
        AddActivity add = startAdd();
        tap(add, R.id.digit3Button, R.id.appendZeroButton, R.id.appendZeroButton, R.id.rightButton);
        // With 300 typed but no category chosen, saving is refused first.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());

        ((View) add.categoryButtons.get(0)).performClick();
        assertEquals(View.VISIBLE, add.typeLayout.getVisibility());
        // Index 0 is the fuel category and shows typeLayout; in that mode dateText holds the
        // mileage.
        add.dateText.setText("2500");
        tap(add, R.id.rightButton);
        assertEquals("请输入正确的单价", ShadowToast.getTextOfLatestToast());
        add.ratioText1.setText("6");
        tap(add, R.id.rightButton);
        assertEquals("请输入正确的加油量", ShadowToast.getTextOfLatestToast());
        add.ratioText2.setText("50");
        tap(add, R.id.rightButton);
        // The checks run in order: price, then quantity, then mileage. 2500 fails only the last,
        // being outside the 1000 to 2000 range set by the neighbouring fills.
        assertEquals("里程数必须在1000和2000之间", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.dateText.setText("1500");
        tap(add, R.id.rightButton);
        backToDaily(add);
        AppTestSupport.awaitFuelCalculation(tabs);
        // Three fuel records now exist, so there are three GASUP rows, while the total counts only
        // today's 300.
        assertEquals(3, count("GASUP"));
        assertTrue(count("GASUPGROUP") > 0);
        assertEquals("￥300.00", daily.totalText.getText().toString());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void keypadFiguresReadBackWhereTheLocaleWritesADecimalComma() throws Exception {
        openDailyTab();
        daily.addButton.performClick();
        AddActivity add = startAdd();
        // Under the German locale, 30 + 6 still reads back as 36.00.
        tap(add, R.id.digit3Button, R.id.appendZeroButton, R.id.addOperatorButton, R.id.digit6Button, R.id.equalsButton);
        assertEquals("36.00", add.amountText.getText().toString());
        ((View) add.categoryButtons.get(0)).performClick();
        // Tapping a field first makes the keypad type into it: the mileage gets 1000 here, and the
        // price gets 6 on the next line.
        tap(add, R.id.dateText, R.id.appendOneButton, R.id.appendZeroButton, R.id.appendZeroButton, R.id.appendZeroButton);
        tap(add, R.id.ratioText1, R.id.digit6Button, R.id.rightButton);
        backToDaily(add);
        Detail fill = new DBAccessor(tabs).getAccount(((RecordInfo) daily.records.get(0)).getId()).getDetail();
        // The quantity is derived as 36 / 6 = 6, so figures written in the comma-decimal locale
        // are read back intact.
        assertEquals("1000.0 6.0 6.0", fill.getMileage() + " " + fill.getPrice() + " " + fill.getQuantity());
    }

    @Test
    public void editRecordChangesCategoryAmountAndFuelFields() throws Exception {
        openDailyTab(record(DateRanges.getToday().getTime(), 2, 300, 0));
        row(0).performClick();
        AddActivity edit = startAdd();
        assertEquals("300.00", edit.amountText.getText().toString());
        // An edit opens with the divider already hidden.
        assertEquals(View.GONE, edit.divider.getVisibility());

        ((View) edit.categoryButtons.get(0)).performClick();
        tap(edit, R.id.amountText, R.id.clearButton, R.id.digit3Button, R.id.digit6Button, R.id.appendZeroButton);
        tap(edit, R.id.dateText, R.id.appendOneButton, R.id.digit5Button, R.id.appendZeroButton, R.id.appendZeroButton);
        tap(edit, R.id.ratioText2, R.id.digit6Button, R.id.appendZeroButton);
        // With 360 as the amount and 60 as the quantity, the price is derived as 360 / 60 = 6.00.
        assertEquals("6.00", edit.ratioText1.getText().toString());
        tap(edit, R.id.rightButton);
        backToDaily(edit);

        assertEquals(CategoryResources.getNameAndIcon(1).first, rowText(0, "row_tag_2"));
        assertEquals("￥360.00", rowText(0, "row_tag_3"));
        RecordInfo saved = new DBAccessor(tabs).getAccount(((RecordInfo) daily.records.get(0)).getId());
        assertEquals(1500, saved.getDetail().getMileage(), 0);
        assertEquals(60, saved.getDetail().getQuantity(), 0);
        AppTestSupport.awaitFuelCalculation(tabs);
        assertTrue(count("GASUPGROUP") > 0);
    }

    @Test
    public void deleteFromEditMenuAndByLongPress() throws Exception {
        long today = DateRanges.getToday().getTime();
        // The 20 record has the later created value, so it is row 0 and is the one deleted first.
        openDailyTab(record(today, 2, 10, 0), record(today, 3, 20, 0));
        assertEquals("￥30.00", daily.totalText.getText().toString());

        row(0).performClick();
        AddActivity edit = startAdd();
        RoboMenu menu = new RoboMenu(edit);
        assertTrue(edit.onCreateOptionsMenu(menu));
        edit.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // This dialog's confirm button is its negative button, labelled 确定.
        assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        backToDaily(edit);
        assertEquals(1, count("ACCOUNT"));
        assertEquals("￥10.00", daily.totalText.getText().toString());

        // A long press on the remaining row opens another confirm dialog, and its negative button
        // deletes the row without leaving the tab.
        row(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, daily.adapter.getCount());
        assertEquals("￥0.00", daily.totalText.getText().toString());
        assertEquals(0, count("ACCOUNT"));
    }
}
