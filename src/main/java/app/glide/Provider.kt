/*
 * Defers producing a value until it is called, and runs the stored function again on each call.
 */
package app.glide

class Provider<T>(val get: () -> T)
{
    operator fun invoke(): T = get()
}
