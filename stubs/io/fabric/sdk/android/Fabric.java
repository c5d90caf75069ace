/* Stand-in for the crash reporter's entry point (io.fabric.sdk.android, not served): only the logger that app/crash reads. */
package io.fabric.sdk.android;

public final class Fabric {
    private static final Logger LOGGER = new DefaultLogger();

    private Fabric() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
