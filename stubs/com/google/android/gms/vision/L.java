package com.google.android.gms.vision;

import android.util.Log;

/** Stand-in for play-services-vision's logger (not served): logs under the tag "Vision". */
public final class L {
    public static final String TAG = "Vision";

    private L() {
    }

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    /** Logs message as an error. */
    public static void zza(String message) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, message);
        }
    }
}
