/*
 * Holds screen-wide state for the main activity: the search query, the album and tag selection,
 * the selected item ids, a theme flag and the registered back-press handlers. It serves as the
 * search controller's listener and the tag adapter's click listener, routing each event into the
 * matching LiveData for fragments to observe. triggerRefresh pushes an event that observers can
 * react to by reloading. serviceBinder is lateinit, so it must be assigned before notifySyncTask
 * is called.
 */
package com.mimero.android.ui.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.app.Application
import android.arch.lifecycle.LiveData
import android.content.Intent
import app.model.entity.Album
import app.model.entity.media.Tag
import app.main.ui.SearchController
import app.album.list.TagAdapter
import app.ui.viewmodel.livedata.AlbumLiveData
import app.ui.viewmodel.livedata.QueryLiveData
import app.ui.viewmodel.livedata.TagLiveData
import com.mimero.android.SyncTagService
import com.mimero.android.ui.activity.ThumbnailChooserActivity
import com.mimero.android.ui.viewmodel.base.BaseViewModel
import io.reactivex.Flowable

class MainActivityViewModel(application: Application) : BaseViewModel(application), SearchController.Listener, TagAdapter.OnClickListener {
    private var darkTheme = false
    val searchState = QueryLiveData()
    val albumSelection = AlbumLiveData()
    val tagSelection = TagLiveData()
    private val albumService = app().tagCatalog()
    /**
     * Being a set, registering the same listener twice keeps a single entry, and the order in
     * which listeners are asked is unspecified.
     */
    private val backPressListeners = HashSet<OnBackPressed>()
    private val refreshEventsData = MutableLiveData<Unit>()
    val refreshEvents: LiveData<Unit>
        get() = refreshEventsData
    private var selectedIds = listOf<Long>()
    lateinit var serviceBinder: SyncTagService.Binder

    interface OnBackPressed {
        fun canHandleBack(): Boolean
    }


    fun setDarkTheme(value: Boolean) {
        darkTheme = value
    }

    /**
     * The dark theme flag that MainActivity reads from the preferences.
     */
    fun isDarkTheme(): Boolean = darkTheme

    fun addBackPressListener(onBackPressed: OnBackPressed) {
        backPressListeners.add(onBackPressed)
    }

    fun removeBackPressListener(onBackPressed: OnBackPressed) {
        backPressListeners.remove(onBackPressed)
    }

    fun handleBackPressed(): Boolean {
        // any stops at the first listener that returns true, so later listeners are not asked;
        // with no listeners it returns false.
        return backPressListeners.any { it.canHandleBack() }

    }

    override fun onCleared() {
        // Drops the listener references so registered views are not held after the view model is
        // cleared.
        backPressListeners.clear()
    }

    fun triggerRefresh() {
        // Setting value must happen on the main thread; each call notifies active observers even
        // though the payload is always Unit.
        refreshEventsData.value = Unit
    }

    fun getSelectedIds(): List<Long> = selectedIds

    fun setSelectedIds(ids: List<Long>) {
        this.selectedIds = ids
    }

    fun createThumbnailIntent(tagId: Long): Intent {
        val intent = Intent(app(), ThumbnailChooserActivity::class.java)
        intent.putExtra("ALBUM_ID", tagId)
        return intent
    }

    // Clears the cancel flag of the running tagging task and, if it has not finished, notifies listeners and continues it.
    fun notifySyncTask(): Unit? {
        // If photoTaggerOf returns null, the whole call yields null instead of Unit, which lets
        // callers tell whether a tagger was reached.
        return SyncTagService.photoTaggerOf(serviceBinder.service)?.run {
            currentTask?.apply {
                cancelled.set(false)
                if (!isFinished()) {
                    listeners.forEach { it?.onStarted(ids.size) }
                    emitCurrentId()
                }
            }
            Unit
        }
    }

    fun selectAlbum(album: Album) {
        albumSelection.handleAlbum(album)
    }

    override fun onQuery(query: String) {
        searchState.handleQuery(query)
    }

    override fun getTags(): Flowable<Array<String>> {
        return albumService.getTagDao().getDistinctTagNames()
    }

    override fun onClick(tag: Tag) {
        tagSelection.handleTag(tag)
    }

}
