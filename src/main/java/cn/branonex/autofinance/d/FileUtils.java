/*
 * Resolves the app's external files folder and a photos folder inside it. Each method calls mkdirs
 * before returning, so callers get a folder that has already been requested on disk.
 */
package cn.branonex.autofinance.d;

import android.content.Context;

import java.io.File;

/**
 * The app's folders on external storage, created when missing. Photos sit inside the home folder.
 */
public abstract class FileUtils {
    public static File getHomeDir(final Context context) {
        final File dir = context.getExternalFilesDir(null);
        // mkdirs returns false when the folder already exists. Its result is ignored, so the same
        // File is returned either way.
        dir.mkdirs();
        return dir;
    }

    public static File getPhotoDirectory(final Context context) {
        final File dir = new File(getHomeDir(context), "photos");
        dir.mkdirs();
        return dir;
    }
}
