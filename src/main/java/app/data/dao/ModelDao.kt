package app.data.dao

import kotlinx.coroutines.experimental.Deferred

interface ModelDao<K, M> {
    fun insertAll(items: List<M>): Deferred<List<Long>>

    fun updateAll(items: List<M>): Deferred<Int>

    // Builds a model from its key, so that items can be deleted by id.
    interface ModelFactory<in K, out M> {
        /**
         * Called once for each id passed to the by-id deletes.
         */
        fun create(key: K) : M
    }
}
