/* Stand-in for the crash reporter's preference store type (io.fabric.sdk.android, not served); app/crash only holds it. */
package io.fabric.sdk.android.services.persistence;

public interface PreferenceStore {
}
