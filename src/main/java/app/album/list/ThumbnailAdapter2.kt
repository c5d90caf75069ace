/*
 * Holds a grid of thumbnail and section rows plus the user's selection, which changes by tap
 * through toggleSelection or by drag through isIndexSelectable and setSelected. Both paths end in
 * selectItem or deselectItem, which update the selection collections and post a payload that
 * bindPayload animates. The count is then reported to the selectable listener, which must be a
 * ThumbnailFragment. Attaching installs SpanLookup and keeps the RecyclerView, so
 * onCurrentListChanged can scroll to the top once after scrollToTopPending is set.
 */
package app.album.list

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.album.fragment.ThumbnailFragment
import app.di.preferences.ImageLoader
import app.list.holder.ThumbnailViewHolder
import app.gallery.thumbs.list.ItemAdapter
import app.gallery.thumbs.list.ItemListener
import app.gallery.thumbs.list.ItemModel
import app.gallery.thumbs.list.SelectableItemListener
import app.model.entity.media.Thumbnail
import com.afollestad.dragselectrecyclerview.IDragSelectAdapter
import com.mimero.android.R
import app.diff.core.ValueProvider
import app.weakref.NonNullWeakReference

class ThumbnailAdapter2 : ItemAdapter<ThumbnailViewHolder>(ThumbnailDiffCallback()),
        IDragSelectAdapter {

    /**
     * Set only through setGlideHelper, which must run before ThumbnailListener loads a thumbnail,
     * or reading the lateinit property throws.
     */
    lateinit var glideHelper: ImageLoader
        private set
    /**
     * Null until onAttachedToRecyclerView runs, so a pending scroll before that point finds no
     * recycler and is dropped.
     */
    var recyclerRef: NonNullWeakReference<RecyclerView>? = null

    var scrollToTopPending = false
    var itemListener: ItemListener<Thumbnail>? = null
    internal var selectableListener: SelectableItemListener<Thumbnail>? = null

    /**
     * ApplyFilterCoroutine's name for scrollToTopPending: set for the first list after a new filter.
     */
    var pinchZoom: Boolean
        get() = scrollToTopPending
        set(value) {
            scrollToTopPending = value
        }

    /**
     * The owning fragment, as the click listeners name the selectable listener.
     */
    val fragmentListener: SelectableItemListener<Thumbnail>?
        get() = selectableListener

    /**
     * The same mutable list as selectedThumbnails, typed read-only; it is not a copy.
     */
    val selection: List<Thumbnail>
        get() = selectedThumbnails

    override fun getLayoutId(): Int = R.layout.item_thumbnail

    /**
     * listener is declared last in the class but is set during construction, and this lambda reads
     * it only when a holder is created.
     */
    override fun getViewHolderFactory(): (View) -> ThumbnailViewHolder
            = { ThumbnailViewHolder(it, listener) }


    // Selection state
    // ===============
    val selectedThumbnails = arrayListOf<Thumbnail>()
    val selectedPositions = hashSetOf<Int>()

    /**
     * Renamed on the JVM because the setter of the itemListener property already has the signature
     * setItemListener.
     */
    @JvmName("assignItemListener")
    fun setItemListener(itemListener: ItemListener<Thumbnail>) {
        this.itemListener = itemListener
    }

    fun setSelectableItemListener(selectableItemListener: SelectableItemListener<Thumbnail>) {
        this.selectableListener = selectableItemListener
    }

    fun setSelectableListener(selectableListener: SelectableItemListener<Thumbnail>) {
        this.selectableListener = selectableListener
    }

    fun setGlideHelper(glideHelper: ImageLoader) {
        this.glideHelper = glideHelper
    }

    fun toggleSelection(index: Int) = toggleSelection(this, index)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Keep a weak reference to that recycler
        recyclerRef = NonNullWeakReference(recyclerView)

        // Set up span size lookup
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // The cast throws unless the RecyclerView uses a GridLayoutManager, so this adapter needs
        // a grid.
        layoutManager.spanSizeLookup = SpanLookup(this, layoutManager)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerRef?.clear()
    }

    override fun onCurrentListChanged(currentList: MutableList<ItemModel>) {

        // Scroll to top for updated list
        val scroll = scrollToTopPending
        // Cleared before scrolling: with the flag set, list A scrolls to 0 and list B then keeps
        // its position. The flag is spent even when no recycler is attached.
        scrollToTopPending = false
        if (scroll) {
            recyclerRef?.get()?.scrollToPosition(0)
        }
    }

    override fun bindPayload(holder: ThumbnailViewHolder, bundle: Bundle, key: String) {
        when (key) {

            // Check whether the selected state has changed
            IS_SELECTED_KEY -> {
                val isSelected = bundle.getBoolean(IS_SELECTED_KEY)
                with(holder.thumbnailView) {
                    this.setActivated(isSelected)
                    clearAnimation()
                    // Selected thumbnails shrink to 90% and become activated, while deselected
                    // ones return to full size; both changes take 200 ms.
                    val scale = if (isSelected) 0.9f else 1f
                    animate().scaleX(scale).scaleY(scale).setDuration(200).start()
                }
            }
        }
    }

    override fun isIndexSelectable(index: Int): Boolean {
        // Section headers can never be drag-selected.
        return getItemViewType(index) != TYPE_SECTION
    }

    override fun setSelected(index: Int, selected: Boolean) {
        val item = getItemAt(this, index)
        // Only thumbnail rows are acted on. The contains checks avoid duplicates and needless
        // notifies, yet the count is reported on every call.
        if (item is ItemModel.ThumbnailView) {
            val thumbnail = item.thumbnail
            if (!selected) {
                if (selectedThumbnails.contains(thumbnail)) {
                    deselectItem(index, thumbnail)
                }
            } else if (!selectedThumbnails.contains(thumbnail)) {
                selectItem(index, thumbnail)
            }

            // The selection count is reported to the owning fragment
            selectableListener?.let {
                (it as ThumbnailFragment).updateSelectionCount(selectedThumbnails.size)
            }
        }
    }

    fun selectItem(index: Int, thumbnail: Thumbnail) {
        // Position and thumbnail are recorded together, and ThumbnailListener.isSelected answers
        // from selectedThumbnails.
        selectedPositions.add(index)
        selectedThumbnails += thumbnail

        // Notify adapter of change to this item
        notifyItemChanged(index, Bundle().apply { putBoolean(IS_SELECTED_KEY, true) })
    }

    fun deselectItem(index: Int, thumbnail: Thumbnail) {
        selectedPositions.remove(index)
        // Removes the first equal thumbnail, which is the single copy that selectItem added.
        selectedThumbnails -= thumbnail

        // Notify adapter of change to this item
        notifyItemChanged(index, Bundle().apply { putBoolean(IS_SELECTED_KEY, false) })
    }

    object Factory : ValueProvider<ThumbnailAdapter2> {
        /**
         * Each get call builds a fresh adapter.
         */
        override fun get() = ThumbnailAdapter2()
    }

    companion object {

        /**
         * Payload key that links selectItem and deselectItem to bindPayload.
         */
        private const val IS_SELECTED_KEY = "THUMBNAIL_SELECTED"

        /**
         * @return the item model for a specific index
         */
        private fun getItemAt(adapter: ThumbnailAdapter2, index: Int): ItemModel? = adapter.getItem(index)

        /**
         * @return the select listener
         */
        private fun getSelectableListener(adapter: ThumbnailAdapter2): SelectableItemListener<Thumbnail>?
                = adapter.selectableListener

        /**
         * Toggles the selection of a thumbnail at a specified index.
         */
        fun toggleSelection(adapter: ThumbnailAdapter2, index: Int) {
            // Works like setSelected but flips the current state; non-thumbnail rows are ignored
            // and the count is reported the same way.
            val item = getItemAt(adapter, index)
            if (item is ItemModel.ThumbnailView) {
                val thumbnail = item.thumbnail
                if (adapter.selectedThumbnails.contains(thumbnail)) {
                    adapter.deselectItem(index, thumbnail)
                } else {
                    adapter.selectItem(index, thumbnail)
                }
                getSelectableListener(adapter)?.let {
                    (it as ThumbnailFragment).updateSelectionCount(adapter.selectedThumbnails.size)
                }
            }
        }
    }

    // ViewHolder listener
    // ===================
    private val listener = ThumbnailListener(this)
}
