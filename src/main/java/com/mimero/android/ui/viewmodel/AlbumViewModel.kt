/*
 * Exposes album operations to the UI by delegating to three app-level services, each fetched once
 * per instance from app(): an album repository, a photo library and a favourite store. The album
 * list is a LiveData query built over the album repository. Renaming and moving items return
 * Deferred results that the caller must await, while the two cover methods return nothing.
 */
package com.mimero.android.ui.viewmodel

import android.app.Application
import app.util.FileResult
import app.model.entity.Album
import app.vocabulary.store.AlbumRepository
import app.vocabulary.store.LongKeyedLibrary
import app.vocabulary.store.LongKeyedStore
import app.ui.viewmodel.livedata.AlbumQueryLiveData
import com.mimero.android.ui.viewmodel.base.BaseViewModel
import kotlinx.coroutines.experimental.Deferred

class AlbumViewModel(application: Application) : BaseViewModel(application) {
    private val mediaRepository: LongKeyedLibrary = app().photoLibrary()
    private val albumService: AlbumRepository = app().albumRepository()
    private val photoStatusStore: LongKeyedStore = app().favouriteStore()
    /**
     * Built once per view model, so every getAlbums call hands back the same LiveData and all
     * observers share one query.
     */
    private val albumAdapter: AlbumQueryLiveData = AlbumQueryLiveData(albumService)

    fun getAlbums() = albumAdapter

    fun renameAlbum(album: Album, name: String): Deferred<FileResult> {
        return albumService.renameAlbum(album, name)
    }

    // Toggles the favourite stored for the given id.
    fun toggleFavourite(albumId: Long): Deferred<Boolean> {
        return photoStatusStore.toggleFavourite(albumId)
    }

    fun resetCover(albumId: Long) {
        albumService.deleteAlbum(albumId)
    }

    fun moveItemsToAlbum(ids: List<Long>, albumPath: String): Deferred<Boolean> {
        return mediaRepository.moveToAlbum(ids, albumPath)
    }

    fun setCustomCover(albumId: Long, coverId: Long) {
        albumService.updateAlbumInfo(albumId, coverId)
    }
}
