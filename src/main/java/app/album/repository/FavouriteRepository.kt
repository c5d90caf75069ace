package app.album.repository

import com.gallery.app.data.db.dao.photo.FavouritesDao
import app.photo.favourite.Favourite
import app.vocabulary.store.LongKeyedStore
import app.data.dao.AbstractModelDao
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async

class FavouriteRepository(private val favouriteDao: FavouritesDao): AbstractModelDao<Long, Favourite>(favouriteDao, Favourite.Factory),
    LongKeyedStore {

    // Toggles the favourite: removes an existing one, otherwise adds it; the result tells whether the photo is a favourite afterwards
    override fun toggleFavourite(photoId: Long): Deferred<Boolean> {
        return async {
            return@async if (favouriteDao.findFavouriteByPhotoId(photoId) != null) {
                delete(Favourite(photoId = photoId)).await() == 0
            } else {
                insert(Favourite(photoId = photoId)).await() == photoId
            }
        }
    }
}
