/*
 * The album operations a view model uses; only renameAlbum returns a result, as a Deferred
 * FileResult that callers await.
 */
package app.vocabulary.store

import android.arch.lifecycle.LiveData
import android.arch.paging.PagedList
import app.model.entity.Album
import app.util.FileResult
import kotlinx.coroutines.experimental.Deferred

/**
 * The album list and the album actions: rename, custom cover and its reset.
 */
interface AlbumRepository {

    fun searchAlbums(filter: String?): LiveData<PagedList<Album>>

    fun renameAlbum(album: Album, newName: String): Deferred<FileResult>

    /**
     * Takes ids only and returns nothing, so callers cannot learn from it whether the write
     * succeeded.
     */
    fun updateAlbumInfo(albumId: Long, customCoverId: Long)

    fun deleteAlbum(albumId: Long)
}

/** The same interface under the name the data module provides it by. */
typealias AlbumStore = AlbumRepository
