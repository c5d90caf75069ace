/* Stand-in for the crash reporter's common utilities, under the name app/crash calls them by (library not served). */
package e.a.a.a.a.b;

import java.io.Closeable;
import java.io.IOException;

public final class l_2 {
    private l_2() {
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
