/* Stand-in for the crash reporter's default logger (io.fabric.sdk.android, not served): writes to logcat. */
package io.fabric.sdk.android;

import android.util.Log;

public class DefaultLogger implements Logger {
    @Override
    public void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
