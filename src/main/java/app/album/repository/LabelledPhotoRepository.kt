/*
 * Binds the label DAO and factory to AbstractModelDao as a LongKeyedCatalog, adding one query for
 * photos that have no labels yet.
 */
package app.album.repository

import com.gallery.app.data.db.dao.photo.LabelledPhotoDao
import app.photo.favourite.LabelledPhoto
import app.vocabulary.store.LongKeyedCatalog
import app.data.dao.AbstractModelDao
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async

class LabelledPhotoRepository(private val labelledPhotoDao: LabelledPhotoDao): AbstractModelDao<Long, LabelledPhoto>(labelledPhotoDao, LabelledPhoto.Factory),
    LongKeyedCatalog {

    /**
     * Runs the DAO lookup in a coroutine and hands back the ids when it completes.
     */
    override fun getUnlabelledPhotoIds(): Deferred<List<Long>> {
        return async {
            return@async labelledPhotoDao.findUnlabelledPhotoIds()
        }
    }
}
