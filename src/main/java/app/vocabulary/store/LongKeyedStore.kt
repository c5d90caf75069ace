/*
 * Declares a Long-keyed ModelDao for Favourite, adding a deferred toggle that yields a Boolean per
 * photo id.
 */
package app.vocabulary.store

import app.data.dao.ModelDao
import app.photo.favourite.Favourite
import kotlinx.coroutines.experimental.Deferred

interface LongKeyedStore : ModelDao<Long, Favourite>
{

    fun toggleFavourite(photoId: Long): Deferred<Boolean>
}
