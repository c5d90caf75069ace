/*
 * Supplies a value of type T on demand through a single get method.
 */
package app.diff.core

interface ValueProvider<T> {

    fun get(): T

}
