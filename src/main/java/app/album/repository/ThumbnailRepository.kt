/*
 * Chooses one Keyed query for each combination of optional text and tag list, and returns
 * thumbnails as LiveData, either across all photos or within one album id. Tags are checked first:
 * with tags, any text is passed along with them; without tags, text is queried as a single tag.
 * Building the repository also builds a Thumbnails mediator.
 */
package app.album.repository

import android.arch.lifecycle.LiveData
import app.media.photos.query.Keyed
import app.model.entity.media.Thumbnail
import app.search.livedata.SearchMediator
import app.vocabulary.store.Marker

class ThumbnailRepository(private val thumbnailDao: Keyed) : Marker {

    /**
     * The mediator starts from the all-photos query, so it begins unfiltered.
     */
    class Thumbnails(private val thumbnailDao: Keyed) : SearchMediator<List<Thumbnail>>(thumbnailDao.loadAllPhotos()) {
        init {
            // Queries all photos once more after the mediator is set up.
            thumbnailDao.loadAllPhotos()
        }
    }

    init {
        thumbnails(thumbnailDao)
    }

    /**
     * Example: text "a" with no tags calls loadPhotosByTag("a"); null text with tags ["x"] calls
     * loadPhotosByTags("x").
     */
    fun thumbnailsWithTags(text: String?, vararg withTags: String): LiveData<List<Thumbnail>> = when {
        withTags.isNotEmpty() -> if (text != null) thumbnailDao.loadPhotosByTagsAndPrefix(text, *withTags) else thumbnailDao.loadPhotosByTags(*withTags)
        text != null -> thumbnailDao.loadPhotosByTag(text)
        else -> thumbnailDao.loadAllPhotos()
    }

    /**
     * Uses the same branch order as thumbnailsWithTags, with every query limited to album id.
     */
    override fun thumbnailsForIdWithTags(id: Long, text: String?, vararg withTags: String): LiveData<List<Thumbnail>> = when {
        withTags.isNotEmpty() -> if (text != null) thumbnailDao.loadPhotosByAlbumTagsAndPrefix(id, text, *withTags) else thumbnailDao.loadPhotosByAlbumAndTags(id, *withTags)
        text != null -> thumbnailDao.loadPhotosByAlbumAndTag(id, text)
        else -> thumbnailDao.loadPhotosByAlbum(id)
    }

    companion object {
        @JvmStatic
        fun thumbnails(thumbnailDao: Keyed): Thumbnails = Thumbnails(thumbnailDao)
    }
}
