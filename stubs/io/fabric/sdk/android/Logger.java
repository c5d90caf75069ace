/* Stand-in for the crash reporter's logger type (io.fabric.sdk.android, not served). */
package io.fabric.sdk.android;

public interface Logger {
    /** Debug message with an optional throwable. */
    void d(String tag, String message, Throwable throwable);
}
