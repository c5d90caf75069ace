/*
 * Shares the photo shown in the pager: on click it takes the adapter item at the pager's current
 * position and hands that photo's mediaId and the controller's activity to the listener.
 */
package app.main.ui

import android.view.View
import com.mimero.android.R
import com.mimero.android.ui.adapter.PhotoViewerAdapter
import com.github.ybq.parallaxviewpager.ParallaxViewPager

class ShareClickListener(
    private val host: PhotoViewerController,
    private val presenter: PhotoViewerController
) : View.OnClickListener {
    override fun onClick(v: View) {
        (host.activity.findViewById<ParallaxViewPager>(R.id.viewpager_photos).adapter as PhotoViewerAdapter).items
            .let { items ->
                val photo = items[host.activity.findViewById<ParallaxViewPager>(R.id.viewpager_photos).currentItem]
                presenter.listener.sharePhoto(presenter.activity, photo.mediaId)
            }
    }
}
