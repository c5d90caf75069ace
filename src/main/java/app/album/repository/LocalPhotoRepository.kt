/*
 * Serves photo lists as LiveData straight from MediaSpec queries and wraps each one-off load,
 * move, import and delete in async, returning a Deferred. The delete and move bodies live in this
 * package's extension functions, which call back into gateway, deleteRow and pathsOf.
 */
package app.album.repository

import android.arch.lifecycle.LiveData
import app.data.dao.AbstractModelDao
import app.files.rename.MediaStoreGateway
import app.files.rename.context.ContextProvider
import app.model.entity.Media
import app.model.entity.media.MediaPhoto
import app.photos.dao.MediaSpec
import app.vocabulary.store.LongKeyedLibrary
import kotlinx.coroutines.experimental.async

/**
 * The photos table and the photo files behind it: deleting a photo deletes its MediaStore entry
 * first, and album moves go through the MediaStore. The bodies of the suspending work are the
 * extension functions of this package.
 */
class LocalPhotoRepository(val mediaSpec: MediaSpec, mediaUtil: ContextProvider) :
    AbstractModelDao<Long, Media>(mediaSpec, Media.Factory), LongKeyedLibrary {

    /**
     * This is the very object passed as mediaUtil, cast once at construction, so a ContextProvider
     * that is not a MediaStoreGateway fails here with ClassCastException.
     */
    val gateway = mediaUtil as MediaStoreGateway

    /**
     * With tags, the query narrows by prefix; without tags, the query matches one tag.
     */
    fun photosWithTags(query: String?, vararg withTags: String): LiveData<List<MediaPhoto>> = when {
        // Cases as traced: ("su", "beach") uses tags plus prefix; (null, "beach") uses the tags
        // alone; ("beach") with no tags looks up that one tag; (null) with no tags returns all
        // photos.
        withTags.isNotEmpty() -> if (query != null) mediaSpec.observePhotosByTagsAndPrefix(query, *withTags) else mediaSpec.observePhotosByTags(*withTags)
        query != null -> mediaSpec.observeTaggedPhotos(query)
        else -> mediaSpec.observeAllPhotos()
    }

    fun photosForIdWithTags(id: Long, query: String?, vararg withTags: String): LiveData<List<MediaPhoto>> = when {
        withTags.isNotEmpty() -> if (query != null) mediaSpec.observeAlbumPhotosByTagsAndPrefix(id, query, *withTags) else mediaSpec.observeAlbumPhotosByTags(id, *withTags)
        query != null -> mediaSpec.observeAlbumTaggedPhotos(id, query)
        else -> mediaSpec.observeAlbumPhotos(id)
    }

    fun getPhotoIds() = async { loadAllIds() }

    fun getMediaStoreId(id: Long) = async { loadId(id) }

    fun contains(id: Long) = async { mediaSpec.photoExists(id) }

    override fun photosInAlbum(albumId: Long) = async { loadThumbnails(albumId) }

    override fun moveToAlbum(ids: List<Long>, albumPath: String) = async { movePhotos(ids, albumPath) }

    /**
     * Ids whose path lookup gives null are dropped by pathsOf, so the new album may get fewer
     * files than ids.
     */
    override fun createAlbum(ids: List<Long>, name: String) = async { importFile(name, ids.pathsOf()) }

    /**
     * Deletes the photo's MediaStore entry, then its row; 0 when the MediaStore kept it.
     */
    override fun deleteById(id: Long) = async { deleteWithMediaStore(id) }

    /**
     * Each id goes through the MediaStore-first deleteById, so the sum counts only rows actually
     * removed.
     */
    override fun deleteAllById(itemIds: List<Long>) = async { deleteEach(itemIds) }

    /**
     * Deletes rows only, for photos the MediaStore no longer has.
     */
    fun deletePhotos(ids: List<Long>) = super.deleteAllById(ids)

    /**
     * Reaches the base class's plain row delete, skipping the MediaStore override;
     * deleteWithMediaStore calls it only after the gateway reports the file deleted.
     */
    internal fun deleteRow(id: Long) = super.deleteById(id)

    internal fun List<Long>.pathsOf() = mapNotNull { mediaSpec.getPhotoPath(it) }

    internal suspend fun List<String>.applyTags(albumPath: String) = gateway.movePhotos(this, albumPath).await()
}
