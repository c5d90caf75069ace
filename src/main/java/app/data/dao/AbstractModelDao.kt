/*
 * Runs each operation on the wrapped Resolver inside an async coroutine, returning a Deferred;
 * id-based deletes first build a model from each key through the factory.
 */
package app.data.dao

import app.model.spec.base.Resolver
import kotlinx.coroutines.experimental.async

abstract class AbstractModelDao<K, M>(
    @JvmField val baseDao: Resolver<M>,
    @JvmField val factory: ModelDao.ModelFactory<K, M>
) : ModelDao<K, M> {

    open fun insert(model: M) = async { baseDao.insert(value = model) }

    open fun update(model: M) = async { baseDao.update(value = model) }

    open fun delete(model: M) = async { baseDao.delete(value = model) }

    /**
     * The model passed to delete is built from the id alone, not loaded.
     */
    open fun deleteById(id: K) = async { baseDao.delete(value = factory.create(id)) }

    override fun insertAll(items: List<M>) = async { baseDao.idsOf(items = items) }

    override fun updateAll(items: List<M>) = async { baseDao.countOf(items = items) }

    open fun deleteAllById(itemIds: List<K>) = async { baseDao.positionsOf(values = itemIds.map { e -> factory.create(e) }) }

    /**
     * Copies the varargs into a list and delegates.
     */
    fun deleteByIds(vararg itemIds: K) = deleteAllById(itemIds.toList())

}
