/*
 * Declares a Long-keyed ModelDao for Media, whose insert, update, album query, move and album
 * creation each return a Deferred that callers must await for the result.
 */
package app.vocabulary.store

import app.data.dao.ModelDao
import app.model.entity.Media
import app.util.FileResult
import kotlinx.coroutines.experimental.Deferred

interface LongKeyedLibrary : ModelDao<Long, Media>
{

    fun insert(model: Media): Deferred<Long>

    fun update(model: Media): Deferred<Int>

    fun photosInAlbum(albumId: Long): Deferred<List<Media>>

    fun moveToAlbum(ids: List<Long>, albumPath: String): Deferred<Boolean>

    fun createAlbum(ids: List<Long>, name: String): Deferred<FileResult>

    /** Inserts the media and waits for its row. */
    suspend fun add(media: Media) = insert(media).await()
}
