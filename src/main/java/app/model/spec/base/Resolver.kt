package app.model.spec.base

/**
 * Maps T items to ids, positions, counts and keys; list arguments may be null.
 */
interface Resolver<T> {
    fun idOf(item: T): Int
    fun idsOf(items: List<T>?): List<Long>
    fun positionOf(item: T): Int
    fun positionsOf(items: List<T>?): Int
    fun countOf(items: List<T>?): Int
    fun keyOf(item: T): Long
}
