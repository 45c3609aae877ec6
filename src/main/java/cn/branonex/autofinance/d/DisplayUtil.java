/*
 * Converts density-independent sizes to pixels using the display density of the given context's
 * resources.
 */
package cn.branonex.autofinance.d;

import android.content.Context;

public abstract class DisplayUtil {
    /**
     * Converts density-independent pixels to whole pixels for the context's screen.
     */
    public static int dipToPx(final Context context, final float dip) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3 dp at density 1.5 gives 4.5, plus 0.5 is 5.0, so 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
