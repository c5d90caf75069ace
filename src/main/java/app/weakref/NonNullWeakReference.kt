/*
 * A weak reference built from a non-null value. requireReferent returns that value, or throws
 * NullPointerException once it has been cleared.
 */
package app.weakref

import java.lang.ref.WeakReference

class NonNullWeakReference<T : Any>(reference: T) : WeakReference<T>(reference) {

    fun requireReferent(): T = get() ?: throw NullPointerException()
}
