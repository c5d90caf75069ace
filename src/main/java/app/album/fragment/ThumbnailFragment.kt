/*
 * Shows a four-column grid of Thumbnail items whose list comes from viewModel.filterState, fed one
 * way by the activity's album selection, tag selection and search state. onCreate wires those
 * sources and the observers, and onViewCreated connects the adapter to an image loader, the view
 * model and this selection listener and builds the actions controller. thumbnailActionBar is
 * lateinit and set only in onViewCreated, so canHandleBack and updateSelectionCount must not run
 * before it. New lists are shown by launchApplyFilter. Selection changes go to the activity view
 * model and to the toolbar subtitle and action visibility.
 */
package app.album.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import app.ui.thumbnail.base.BaseGridFragment
import app.album.list.ThumbnailAdapter2
import app.album.ui.AlbumActionsController
import app.di.preferences.ImageLoader
import app.gallery.thumbs.list.SelectableItemListener
import app.main.ui.ViewerEvents
import app.model.entity.media.Thumbnail
import app.util.asyncBound
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView
import com.mimero.android.R
import com.mimero.android.ui.viewmodel.MainActivityViewModel
import com.mimero.android.ui.viewmodel.ThumbnailViewModel
import kotlinx.android.synthetic.main.thumbnail_recycler.*
import kotlinx.android.synthetic.clearFindViewByIdCache
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI

open class ThumbnailFragment : BaseGridFragment<ThumbnailViewModel, ThumbnailAdapter2>(ThumbnailViewModel::class, ThumbnailAdapter2.Factory), MainActivityViewModel.OnBackPressed, SelectableItemListener<Thumbnail> {

    @get:JvmName("tagName")
    private val tag = this::class.java.simpleName

    override val layoutResId = R.layout.thumbnail_recycler

    override val isPinchZoomEnabled = false

    override val spanCount = 4

    private lateinit var thumbnailActionBar: ViewerEvents

    companion object {
        fun create(): ThumbnailFragment = ThumbnailFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // leftPadding is 2, topPadding defaults to 0, rightPadding defaults to leftPadding (2) and
        // bottomPadding is 2, all in dp. The base stores them as px and applies them in
        // onViewCreated, so this has to run before the view is created.
        setPadding(2, bottomPadding = 2)

        // Each of the three activity-level states becomes a source of this fragment's filterState.
        viewModel.filterState.oneWayAddSource(mainActivityViewModel.albumSelection)
        viewModel.filterState.oneWayAddSource(mainActivityViewModel.tagSelection)
        viewModel.filterState.oneWayAddSource(mainActivityViewModel.searchState)

        viewModel.filterState.title.observe(this, TitleObserver(this))
        viewModel.filterState.observe(this, ThumbnailListObserver(this) as Observer<List<Thumbnail>>)
        mainActivityViewModel.refreshEvents.observe(this, RefreshObserver(this))
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets its image loader before it is handed to the view model.
        adapter.setGlideHelper(ImageLoader(this))

        viewModel.setAdapter(adapter)

        // This is the first assignment of the lateinit thumbnailActionBar.
        thumbnailActionBar = AlbumActionsController.createAlbumController(this, viewModel)
        adapter.setSelectableListener(this)

        (recycler as DragSelectRecyclerView).setFingerListener(DragSelectListener(this))
    }

    override fun canHandleBack(): Boolean {

        val currentPageIndex = currentPageIndex
        // The album controller gets first chance only when the parent pager is on page 1. If it
        // returns false, the base pager logic runs. For example, it moves the pager back to page 0
        // while this fragment is visible.
        return if (currentPageIndex != null && currentPageIndex == 1) {

            val handled = when (thumbnailActionBar) {
                is AlbumActionsController -> {
                    (thumbnailActionBar as AlbumActionsController).onBackPressed()
                }
                else -> {
                    // Any other ViewerEvents implementation never handles back itself.
                    false
                }
            }
            handled|| super.canHandleBack()
        } else {
            super.canHandleBack()
        }
    }

    override fun clearViewCache() {
        clearFindViewByIdCache()
    }

    /**
     * The ids come from the adapter's current selection, but the UI follows the selectionCount
     * argument. A count of 3 shows the actions with the subtitle "3 Images Selected", and 0 hides
     * them and clears the subtitle. view!! throws if this is called while the fragment has no
     * view.
     */
    fun updateSelectionCount(selectionCount: Int) {
        val selectedIds = adapter.selectedThumbnails.map { thumbnail -> thumbnail.id }
        mainActivityViewModel.setSelectedIds(selectedIds)

        when (thumbnailActionBar) {
            is AlbumActionsController -> {
                (thumbnailActionBar as AlbumActionsController).let { albumController ->
                    if (selectionCount > 0) {
                        albumController.setActionsVisible(true)
                        view!!.findViewById<Toolbar>(R.id.toolbar_fragment).subtitle = selectionCount.toString() + " Images Selected"
                    } else {
                        albumController.setActionsVisible(false)
                        view!!.findViewById<Toolbar>(R.id.toolbar_fragment).subtitle = ""
                    }
                }
            }
        }

    }

    /**
     * Runs ApplyFilterCoroutine in the UI context, and the returned Job lets the caller cancel or
     * wait for it.
     */
    fun launchApplyFilter(list: List<Thumbnail>?): Job {
        return asyncBound(UI) {
            ApplyFilterCoroutine(this@ThumbnailFragment, list).invoke(this)
        }


    }

    /**
     * A new thumbnail list from the filter: shown through ApplyFilterCoroutine.
     */
    fun onThumbnailsChanged(items: List<Thumbnail>?) = launchApplyFilter(items)

    /**
     * The list is copied to a mutable list because the base method takes a MutableCollection.
     */
    fun showEmptyMessageFor(items: List<Thumbnail>, messageOnEmpty: String) = showEmptyMessage(items.toMutableList(), messageOnEmpty)

    fun activityViewModelOf() = mainActivityViewModel

    fun viewModelOf() = viewModel

    fun controllerOf() = thumbnailActionBar

    val binding: ThumbnailAdapter2
        get() = adapter

    val recyclerView: RecyclerView
        get() = recycler
}
