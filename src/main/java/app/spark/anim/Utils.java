/*
 * Static helpers for converting dp to pixels, clamping a value and mapping it linearly between
 * ranges.
 */
package app.spark.anim;

import android.content.Context;

public abstract class Utils {
    public static int dpToPx(Context context, int dp) {
        // Scales by the screen's horizontal xdpi over 160, not by the density bucket; for example,
        // xdpi 320 and 8 dp give 16 px.
        return Math.round(context.getResources().getDisplayMetrics().xdpi / 160.0f * dp);
    }

    public static double clamp(double value, double min, double max) {
        // If min is greater than max, the result is always max.
        return Math.min(Math.max(value, min), max);
    }

    // Linearly maps value from [fromLow, fromHigh] onto [toLow, toHigh].
    public static double mapRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        // For example, 0.5 mapped from [0, 1] onto [10, 20] gives 15. If fromLow equals fromHigh,
        // the division gives NaN or infinity.
        return (toHigh - toLow) * ((value - fromLow) / (fromHigh - fromLow)) + toLow;
    }
}
