/*
 * Shared Robolectric helpers for the app tests. freshInstall resets the DatabaseHelper and
 * FuelCalculator singletons by reflection and boots StartPageActivity. startNext checks and builds
 * the activity a screen requested. saveFill and awaitFuelCalculation write a fuel record and poll
 * the calculator's private flags until its background work ends. Tests call freshInstall first, so
 * the other helpers work against a newly copied database.
 */
package cn.branonex.autofinance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.branonex.autofinance.c.Detail;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.database.DBAccessor;
import cn.branonex.autofinance.database.DatabaseHelper;
import cn.branonex.autofinance.fuel.FuelCalculator;

/**
 * What the host does between the app's screens in tests: a new process for each test, a fresh
 * install started through StartPageActivity, and starting the activity a screen asked for.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * A new process keeps none of the singletons of the last test's application; then the app's
     * first start copies the database asset.
     */
    public static StartPageActivity freshInstall() throws Exception {
        // The private static field named instance is reached by reflection; renaming it breaks
        // this with NoSuchFieldException.
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // The old helper is closed before the field is cleared, so its open database handle is
        // released.
        if (helper.get(null) != null) {
            ((DatabaseHelper) helper.get(null)).close();
        }
        helper.set(null, null);
        Field calculator = FuelCalculator.class.getDeclaredField("instance");
        calculator.setAccessible(true);
        calculator.set(null, null);
        // setup() drives the activity through create, start and resume, so the start page's
        // first-start work is done when this returns.
        return Robolectric.buildActivity(StartPageActivity.class).setup().get();
    }

    /** Starts the activity that {@code from} last asked for, as the host would. */
    public static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started. The class name must match exactly, so a
        // subclass of expected fails. getNextStartedActivity removes the intent it returns, so the
        // next call sees the following start.
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected a start of " + expected.getName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Android's TabHost selects the first tab when it is added; Robolectric's does not. */
    public static void selectFirstTab(TabHost tabHost) {
        tabHost.setCurrentTab(0);
        // Idling runs the work queued by the tab change, so the tab's fragment can be found once
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a fuel record (category 1) with its fill, as the add screen's save does. */
    public static void saveFill(long time, double mileage, double price, double quantity, double amount, boolean full) {
        // Only the type, amount, time and fill are set; created, updated, pics and note keep
        // RecordInfo's defaults.
        RecordInfo record = new RecordInfo();
        record.setTypeId(1);
        record.setAmount(amount);
        record.setTime(time);
        Detail fill = new Detail();
        fill.setMileage(mileage);
        fill.setPrice(price);
        fill.setQuantity(quantity);
        fill.setFull(full);
        record.setDetail(fill);
        // Uses the application context, so the write does not depend on any activity under test.
        new DBAccessor(RuntimeEnvironment.getApplication()).insertAccount(record);
    }

    /** Waits for the background fuel calculation that a saved fuel record starts. */
    public static void awaitFuelCalculation(android.content.Context context) throws Exception {
        FuelCalculator calculator = FuelCalculator.getInstance(context);
        Field running = FuelCalculator.class.getDeclaredField("running");
        running.setAccessible(true);
        Field pending = FuelCalculator.class.getDeclaredField("pending");
        pending.setAccessible(true);
        // Polls every 20 ms for at most 10 s. Both flags must read false in the same check for the
        // wait to end.
        long deadline = System.currentTimeMillis() + 10000;
        while ((Boolean) running.get(calculator) || (Boolean) pending.get(calculator)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("fuel calculation did not finish");
            }
            Thread.sleep(20);
        }
    }
}
