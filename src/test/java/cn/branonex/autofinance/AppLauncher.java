/*
 * Boots the app under Robolectric with native graphics. It captures the start page, runs its
 * delayed hand-off, then builds whichever activity the start page requested and captures that too.
 * Each capture draws the window's decor view into an ARGB bitmap.
 */
package cn.branonex.autofinance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (not a test): StartPageActivity, its 800 ms hand-off, then the
 * activity it hands on to. Each screen is written as a PNG to target/screens/.
 * Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        screenshot(activity);
        // idleFor runs every main-looper task due within 800 ms. With a shorter wait,
        // getNextStartedActivity would return null and the next line would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class is resolved by name from the intent, so the launcher follows whichever screen
        // the start page chose, with that same intent passed on.
        Class<? extends Activity> nextClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        screenshot(Robolectric.buildActivity(nextClass, next).setup().get());
    }

    private static void screenshot(Activity activity) throws Exception {
        System.out.println("Started " + activity.getClass().getName());
        View view = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this relies on setup() having laid
        // out the window.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the activity's simple class name, so starting the same class
        // again overwrites its file. PNG is lossless and ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
