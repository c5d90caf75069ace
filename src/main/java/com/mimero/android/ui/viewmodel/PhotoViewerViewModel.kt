/*
 * Serves the full-screen photo viewer as its controller listener, forwarding share, edit,
 * favourite and delete requests to the app-level photo actions and the favourite store.
 * createPhotoQuery builds a new PhotoListLiveData on every call instead of caching one, so each
 * caller observes its own query.
 */
package com.mimero.android.ui.viewmodel

import android.app.Activity
import android.app.Application
import android.view.View
import app.model.entity.media.MediaPhoto
import app.main.ui.PhotoViewerController
import app.ui.viewmodel.livedata.PhotoListLiveData
import com.mimero.android.ui.viewmodel.base.BaseViewModel
import kotlinx.coroutines.experimental.Deferred

class PhotoViewerViewModel(application: Application) : BaseViewModel(application), PhotoViewerController.Listener {
    private val TAG: String = this::class.java.simpleName
    private val photoRepository = app().photoLibrary()
    private val favouriteStore = app().favouriteStore()
    private val actionHandler = app().photoActions()

    fun createPhotoQuery(initId: Long, albumName: String?, vararg withTags: String): PhotoListLiveData {
        return PhotoListLiveData(photoRepository, initId, albumName, *withTags)
    }

    override fun sharePhoto(activity: Activity, id: Long) {
        actionHandler.openPhotos(activity, listOf(id))
    }

    override fun editPhoto(activity: Activity, id: Long) {
        actionHandler.openPhoto(activity, id)
    }

    override fun queryFavourite(id: Long): Deferred<Boolean> {
        return favouriteStore.toggleFavourite(id)
    }

    override fun deletePhoto(view: View, photo: MediaPhoto) {
        // No completion callback is passed, so nothing here refreshes the list after the delete
        // finishes.
        actionHandler.confirmDelete(view, photo.id, onComplete = null)

    }

}
