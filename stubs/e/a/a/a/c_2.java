/* Stand-in for the crash reporter's default logger, under the name app/crash calls it by (library not served): logs to logcat. */
package e.a.a.a;

import android.util.Log;

public class c_2 implements o {
    /** Debug message with an optional throwable. */
    public void a(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
