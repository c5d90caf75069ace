/*
 * Generic write and count contract over values of T; every list argument is nullable.
 */
package app.model.spec.base

interface Resolver<T> {
    fun update(value: T): Int
    fun idsOf(items: List<T>?): List<Long>
    fun delete(value: T): Int
    fun positionsOf(values: List<T>?): Int
    fun countOf(items: List<T>?): Int
    fun insert(value: T): Long
}
