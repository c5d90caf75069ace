/*
 * Backs a photo pager: it holds the photo list, inflates one zoomable image view per page, and
 * prefetches neighbouring photos whenever the current position is set. setItems merges a new list
 * into the held one and notifies the pager. Because every item reports POSITION_NONE, the pager
 * then rebuilds all of its pages.
 */
package app.album.list

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.files.rename.MediaStoreGateway
import app.logging.logError
import app.model.entity.media.MediaPhoto
import app.photo.ui.DeleteCallbacks
import com.mimero.android.R
import com.mimero.android.ui.view.BigImageView
import com.github.piasy.biv.BigImageViewer

class PhotoPagerAdapter() : PagerAdapter() {

    val items = ArrayList<MediaPhoto>()

    /**
     * While the held list is empty, the new list is copied as given. Later lists of the same size
     * are ignored; otherwise added photos go to the front and missing ones are removed.
     */
    fun setItems(newItems: List<MediaPhoto>) {

        if (items.isEmpty()) {
            items.addAll(newItems)
            notifyDataSetChanged()
            return
        }

        if (items.size == newItems.size)
            return

        val remove = items - newItems
        val add = newItems - items

        items.addAll(0, add)
        items.removeAll(remove)

        notifyDataSetChanged()
    }

    var gestureListener: DeleteCallbacks? = null

    /**
     * The page being shown; setting it preloads the photos around it.
     */
    var position = 0
        set(value) {
            field = value
            preloadAround(value)
        }

    val photos: List<MediaPhoto>
        get() = items

    /**
     * Prefetches up to four photos on each side. For example, position 2 prefetches indexes 1 and
     * 0 before it, and 3 to 6 after it where they exist. Errors are logged, not thrown.
     */
    fun preloadAround(position: Int) {
        try {
            var before = position - 1
            for (i in 0..3) {
                if (before >= 0) {
                    BigImageViewer.prefetch(MediaStoreGateway.getMediaUri(items[before--].mediaStoreId))
                }
            }

            var after = position + 1
            for (j in 0..3) {
                if (after <= items.size - 1) {
                    BigImageViewer.prefetch(MediaStoreGateway.getMediaUri(items[after++].mediaStoreId))
                }
            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
            (LayoutInflater.from(container.context).inflate(R.layout.item_photo, container, false) as BigImageView)
                    .apply {
                        ssiv.orientation = -1
                        setGestureListener(this@PhotoPagerAdapter.gestureListener)
                        showImage(MediaStoreGateway.getMediaUri(items[position].mediaStoreId))
                        container.addView(this)
                    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            container.removeView(obj as View)

    override fun isViewFromObject(view: View, obj: Any) = obj == view

    override fun getCount() = items.size

    /**
     * Makes the pager recreate every page after notifyDataSetChanged, so the merged list is shown.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
