/* Stand-in for the crash reporter's logger type (io.fabric.sdk.android, not served). */
package io.fabric.sdk.android;

public interface Logger {
}
