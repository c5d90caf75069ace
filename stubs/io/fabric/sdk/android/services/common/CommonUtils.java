/* Stand-in for the crash reporter's common utilities (io.fabric.sdk.android, not served): the close helper app/crash calls. */
package io.fabric.sdk.android.services.common;

import java.io.Closeable;
import java.io.IOException;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
