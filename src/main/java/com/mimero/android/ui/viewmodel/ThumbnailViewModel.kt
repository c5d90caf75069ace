/*
 * Drives the thumbnail grid. It reacts to viewer events by deleting, opening or grouping the
 * thumbnails currently selected in the adapter, and it owns the filter LiveData that holds the
 * current album, tag and query. adapter is lateinit and every handler reads its selection, so
 * setAdapter must run before any event arrives. When a load finishes, the selection is cleared in
 * the adapter's data and on screen. Intents to the photo viewer carry the filter's album, tag and
 * query so the viewer can rebuild the same list.
 */
package com.mimero.android.ui.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.FileResult
import app.model.entity.Album
import app.model.entity.media.Tag
import app.model.entity.media.Thumbnail
import app.main.ui.ViewerEvents
import app.album.fragment.ThumbnailFragment
import app.album.list.ThumbnailAdapter2
import app.gallery.thumbs.list.SelectableItemListener
import app.gallery.thumbs.list.ItemModel
import app.data.sections.ThumbnailSectionLoader
import app.ui.viewmodel.IgnoreIntAction
import app.ui.viewmodel.ThumbnailRefreshAction
import app.ui.viewmodel.livedata.ThumbnailListLiveData
import com.mimero.android.ui.activity.PhotoViewerActivity
import com.mimero.android.ui.viewmodel.base.BaseViewModel
import kotlinx.coroutines.experimental.Deferred

class ThumbnailViewModel(application: Application) : BaseViewModel(application), ViewerEvents.Listener {
    private val TAG = this::class.java.simpleName
    private val photoRepository = app().photoLibrary()
    private val thumbnailRepository = app().markers()
    private val actionHandler = app().photoActions()
    /**
     * Section builder that loadTags uses to group thumbnails into ItemModel rows.
     */
    private val selectionState = ThumbnailSectionLoader.create(true)
    lateinit var adapter: ThumbnailAdapter2
        private set
    val filterState = ThumbnailListLiveData(thumbnailRepository)

    fun setAdapter(adapter: ThumbnailAdapter2) {
        this.adapter = adapter
    }

    override fun onViewClicked(view: View) {
        val selected = adapter.selectedThumbnails.map { it.id }.toLongArray()
        // Deletion passes the thumbnails' own ids, while onActivityReady opens them by
        // mediaStoreId. ThumbnailRefreshAction is handed over as the completion callback for the
        // delete.
        actionHandler.confirmDelete(view, *selected, onComplete = ThumbnailRefreshAction(this))
    }

    override fun onActivityReady(activity: Activity) {
        val ids = adapter.selectedThumbnails.map { it.mediaStoreId }
        actionHandler.openPhotos(activity, ids)
    }

    override fun onLoadStarted() {
        filterState.refreshWithCallback(IgnoreIntAction)
    }

    override fun onLoadFinished() {
        adapter.selectedThumbnails.clear()
        val bundle = Bundle()
        bundle.putBoolean("THUMBNAIL_SELECTED", false)
        // Each previously selected position gets a partial-update payload, so only its selection
        // state is redrawn. The positions are notified before being cleared, since clearing first
        // would leave nothing to iterate.
        adapter.selectedPositions.forEach { adapter.notifyItemChanged(it, bundle) }
        adapter.selectedPositions.clear()
        adapter.selectableListener?.updateSelectionCount(0)
    }

    override fun requestPhotoInfo(name: String): Deferred<FileResult> {
        val selectedIds = adapter.selectedThumbnails.map { it.id }
        return photoRepository.createAlbum(selectedIds, name)
    }

    suspend fun loadTags(list: List<Thumbnail>?): ArrayList<ItemModel>? {
        // Suspends while the sections are built, and a null list is passed to the builder
        // unchanged.
        return selectionState.buildSections(list)
    }

    /**
     * Re-queries the current filter, e.g. after photos were moved into an album.
     */
    fun submitPending() {
        filterState.handleQuery(filterState.query)
    }

    @JvmName("filterStateOf")
    fun getFilterState(): ThumbnailListLiveData {
        return filterState
    }

    fun createPhotoViewerIntent(context: Context, photoId: Long): Intent {
        val intent = Intent(context, PhotoViewerActivity::class.java)
        intent.putExtra("PHOTO_ID", photoId)
        intent.putExtra("ALBUM_ID", (filterState.currentAlbum?.value as Album?)?.id)
        intent.putExtra("TAG_IDS", filterState.query)
        intent.putExtra("CUR_SEARCH", (filterState.currentTag?.value as Tag?)?.name)
        return intent
    }
}

/**
 * The selectable listener is the owning ThumbnailFragment, as in ThumbnailAdapter2.
 */
private fun SelectableItemListener<Thumbnail>.updateSelectionCount(count: Int) =
        (this as ThumbnailFragment).updateSelectionCount(count)
