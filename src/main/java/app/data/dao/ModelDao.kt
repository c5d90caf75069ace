package app.data.dao

interface ModelDao<K, M> {
    // Builds a model from its key, so that items can be deleted by id.
    interface ModelFactory<in K, out M> {
        /**
         * Called once for each id passed to the by-id deletes.
         */
        fun create(key: K) : M
    }
}
