/*
 * Checks the app's start path. A fresh install copies autofinance.sqlite with its fuel and
 * category tables. The start page hands off after 800 ms to the help screen until a preference
 * flag is set, and to the tabs after that. A later start recreates fuel tables that are missing.
 */
package cn.branonex.autofinance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.branonex.autofinance.ui.AppHelpActivity;
import cn.branonex.autofinance.ui.TabsActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Counts sqlite_master rows with exactly this name, so it returns 1 for an existing table and
     * 0 once the table is dropped. The name is bound as a query argument.
     */
    private static int tableCount(SQLiteDatabase db, String name) {
        Cursor c = db.rawQuery("select count(*) from sqlite_master where name = ?", new String[]{name});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void firstStartCopiesDatabaseAndOpensHelpThenTabsOnceHelpIsSeen() throws Exception {
        StartPageActivity start = AppTestSupport.freshInstall();
        File db = start.getDatabasePath("autofinance.sqlite");
        // Opened read-only on its own connection, so the check cannot change the copied file.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, tableCount(copy, "GASUP"));
        Cursor types = copy.rawQuery("select NAME from ACCOUNTTYPE order by TYPEID", null);
        // The copy holds 12 categories, and the one with the lowest TYPEID is named 加油.
        assertEquals(12, types.getCount());
        types.moveToFirst();
        assertEquals("加油", types.getString(0));
        types.close();
        copy.close();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        AppTestSupport.startNext(start, AppHelpActivity.class);
        // The start page finishes itself once it has handed off.
        assertTrue(start.isFinishing());

        // With this flag set to true, the next start goes to TabsActivity instead of the help
        // screen.
        PreferenceManager.getDefaultSharedPreferences(start).edit().putBoolean("user_zhiyin_mylili", true).commit();
        // Built without freshInstall, so the copied database and the flag carry over into this
        // second start.
        StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        AppTestSupport.startNext(again, TabsActivity.class);
    }

    @Test
    public void laterStartCreatesMissingFuelTables() throws Exception {
        StartPageActivity start = AppTestSupport.freshInstall();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(start.getDatabasePath("autofinance.sqlite").getPath(), null, 0);
        // Both fuel tables are dropped through a separate connection, leaving an installed
        // database without them.
        db.execSQL("drop table GASUP");
        db.execSQL("drop table GASUPGROUP");
        assertFalse(tableCount(db, "GASUP") == 1);
        db.close();

        // Building the start page again is the step that has to recreate the two tables; the
        // activity itself is not used.
        Robolectric.buildActivity(StartPageActivity.class).setup();
        SQLiteDatabase after = SQLiteDatabase.openDatabase(start.getDatabasePath("autofinance.sqlite").getPath(), null, 0);
        assertEquals(1, tableCount(after, "GASUP"));
        assertEquals(1, tableCount(after, "GASUPGROUP"));
        after.close();
    }
}
