/*
 * Declares a Long-keyed ModelDao for LabelledPhoto, adding a deferred lookup of unlabelled photo
 * ids.
 */
package app.vocabulary.store

import app.data.dao.ModelDao
import app.photo.favourite.LabelledPhoto
import kotlinx.coroutines.experimental.Deferred

interface LongKeyedCatalog : ModelDao<Long, LabelledPhoto>
{

    fun getUnlabelledPhotoIds(): Deferred<List<Long>>
}
