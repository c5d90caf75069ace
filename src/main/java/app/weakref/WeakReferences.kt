/*
 * Wraps any non-null receiver in a NonNullWeakReference, so value.asWeakReference() replaces the
 * constructor call.
 */
package app.weakref

fun <T : Any> T.asWeakReference() = NonNullWeakReference(this)
