/*
 * Keeps the photo viewer in step with its ViewPager. On each page selection it resets the info
 * panel, stores the position in the adapter and binds the bottom bar to that photo.
 */
package app.album.cover

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import com.mimero.android.R
import com.mimero.android.ui.activity.PhotoViewerActivity

internal class PhotoPageChangeListener(
    private val activity: PhotoViewerActivity
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        PhotoViewerActivity.getPhotoInfoPanel(activity).reset()
        // The adapter's position is set before the bar is bound, so both agree on the current
        // photo.
        PhotoViewerActivity.getPhotoAdapter(activity).position = position
        PhotoViewerActivity.getPhotoViewerBottomBar(activity).bind(
            PhotoViewerActivity.getPhotoAdapter(activity).photos[position]
        )
        // When quick scroll is enabled, the quick-scroll RecyclerView is not moved here and only
        // the pager follows.
        if (!PhotoViewerActivity.getPhotoViewerBottomBar(activity).quickScrollEnabled) {
            (activity.findCachedViewById(R.id.recycler_quick_scroll) as RecyclerView)
                .smoothScrollToPosition(position)
        }
    }
}
