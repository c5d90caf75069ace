/*
 * Keeps the photo pager in step with the quick-scroll strip: while the strip scrolls it jumps the
 * pager to the thumbnail found at touchX, and once scrolling stops it hides the strip and clears
 * the controller's scrolling flag.
 */
package app.main.ui

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import com.mimero.android.R
import app.album.list.ThumbnailAdapter
import com.github.ybq.parallaxviewpager.ParallaxViewPager

class QuickScrollListener(
    private val activity: AppCompatActivity,
    private val touchX: Float,
    private val presenter: PhotoViewerController,
    adapter: ThumbnailAdapter
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.findViewById<RecyclerView>(R.id.recycler_quick_scroll)
                .apply {
                    presenter.hideQuickScroll(this)
                }

            presenter.scrolling = false
        } else {
            presenter.scrolling = true
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.findChildViewUnder(touchX, dy.toFloat())
            ?.let { view ->
                val currentPos = recyclerView.getChildAdapterPosition(view)

                activity.findViewById<ParallaxViewPager>(R.id.viewpager_photos)
                    .setCurrentItem(currentPos, false)
            }
    }
}
