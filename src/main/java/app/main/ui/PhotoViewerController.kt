/*
 * Wires the photo viewer's bottom bar and quick-scroll thumbnail strip to an activity's views, and
 * routes user actions to a Listener. The constructor installs the strip's touch and scroll
 * listeners, centre padding and snapping, and a click listener on each action button; each click
 * listener reads the pager's current photo and calls back into listener. The shared scrolling flag
 * is written by QuickScrollListener and read by QuickScrollTouchListener to decide which one hides
 * the strip. Every view is looked up through activity.findViewById, so the layout must be set
 * before construction.
 */
package app.main.ui

import android.app.Activity
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.mimero.android.R
import app.model.entity.media.MediaPhoto
import app.album.list.ThumbnailAdapter
import app.util.ScreenUtil
import com.varunest.sparkbutton.SparkButton
import kotlinx.coroutines.experimental.Deferred

class PhotoViewerController(
    val activity: AppCompatActivity,
    quickScrollAdapter: ThumbnailAdapter,
    val listener: PhotoViewerController.Listener
) {
    /**
     * True while the quick-scroll strip moves and false once it is idle; a finger lift hides the
     * strip only when this is false.
     */
    var scrolling: Boolean = false

    /**
     * Whether the quick-scroll strip is being scrolled (see scrolling).
     */
    val quickScrollEnabled get() = scrolling

    init {
        // Setup recycler
        activity.findViewById<RecyclerView>(R.id.recycler_quick_scroll).apply {
            // The touch listener shows the strip on press; it returns false, so the RecyclerView
            // still scrolls normally.
            setOnTouchListener(QuickScrollTouchListener(this, this@PhotoViewerController))
        }

        // Setup inner recycler view, padded so the first and last items can reach the centre
        (ScreenUtil.displayWidth.toFloat() / 2)
            .let { center ->
                val padding = (center - itemSpacing / 2).toInt()

                activity.findViewById<RecyclerView>(R.id.recycler_quick_scroll).apply {
                    adapter = quickScrollAdapter
                }.setPadding(padding, 0, padding, 0)

                activity.findViewById<RecyclerView>(R.id.recycler_quick_scroll).apply {
                    // center is passed as the x at which the scroll listener looks for the
                    // thumbnail to show in the pager.
                    addOnScrollListener(QuickScrollListener(activity, center, this@PhotoViewerController, quickScrollAdapter))
                }

                // Attach snapper to inner recycler view
                LinearSnapHelper().apply {
                    attachToRecyclerView(activity.findViewById(R.id.recycler_quick_scroll))
                }
            }

        // Attach click listeners
        activity.findViewById<SparkButton>(R.id.btn_favourite).apply {
            setOnClickListener(FavouriteClickListener(this@PhotoViewerController, activity, this@PhotoViewerController))
        }

        activity.findViewById<AppCompatImageView>(R.id.btn_edit).apply {
            setOnClickListener(EditClickListener(this@PhotoViewerController, this@PhotoViewerController))
        }

        activity.findViewById<AppCompatImageView>(R.id.btn_share).apply {
            setOnClickListener(ShareClickListener(this@PhotoViewerController, this@PhotoViewerController))
        }

        activity.findViewById<AppCompatImageView>(R.id.btn_delete).apply {
            setOnClickListener(DeleteClickListener(this@PhotoViewerController, activity, this@PhotoViewerController))
        }
    }

    /**
     * Sets the stored flag without animation, unlike the favourite click path, which animates.
     */
    fun setFavourite(photo: MediaPhoto) {
        activity.findViewById<SparkButton>(R.id.btn_favourite).apply {
            isChecked = photo.isFavourite
        }
    }

    /**
     * Shows the given photo's state on the bar (its favourite button).
     */
    fun bind(photo: MediaPhoto) = setFavourite(photo)

    fun selectPhoto(photo: MediaPhoto) = setFavourite(photo)

    fun setBarVisibility(visibility: Int) = setBottomBarVisibility(visibility)

    /**
     * visibility takes a View constant such as View.VISIBLE or View.GONE.
     */
    fun setBottomBarVisibility(visibility: Int) {
        activity.findViewById<View>(R.id.bottom_bar).apply {
            this.visibility = visibility
        }
    }

    fun showQuickScrollView(view: RecyclerView) {
        view.visibility = View.VISIBLE

        // The action buttons are disabled while the strip is shown, so taps on the bar do not act
        // on a photo that is changing.
        setActionButtonsEnabled(false)

        view.apply {
            animate()
                .alpha(1f)
                .setDuration(400)
                .start()
        }
    }

    fun hideQuickScroll(view: RecyclerView) {
        setActionButtonsEnabled(true)

        view.apply {
            animate()
                .alpha(0f)
                .setDuration(400)
                .start()
        }
    }

    /**
     * Covers the favourite, delete and share buttons; the edit button keeps its state.
     */
    fun setActionButtonsEnabled(enabled: Boolean) {
        activity.findViewById<SparkButton>(R.id.btn_favourite).apply {
            isEnabled = enabled
        }

        activity.findViewById<AppCompatImageView>(R.id.btn_delete).apply {
            isEnabled = enabled
        }

        activity.findViewById<AppCompatImageView>(R.id.btn_share).apply {
            isEnabled = enabled
        }
    }

    interface Listener {
        fun queryFavourite(id: Long): Deferred<Boolean>
        fun editPhoto(activity: Activity, id: Long)
        fun deletePhoto(view: View, photo: MediaPhoto)
        fun sharePhoto(activity: Activity, id: Long)
    }

    companion object {
        /**
         * Width of one thumbnail slot, a tenth of the screen width, used to centre the strip's
         * padding.
         */
        private val itemSpacing = ScreenUtil.getScreenWidth() / 10
    }
}
