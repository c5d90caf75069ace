/*
 * Deletes the photo shown in the photo pager: on click it reads the pager adapter's items, takes
 * the one at the pager's current position, and passes the pager view and that photo to the
 * controller's listener.
 */
package app.main.ui

import android.support.v7.app.AppCompatActivity
import android.view.View
import com.mimero.android.R
import com.mimero.android.ui.adapter.PhotoViewerAdapter
import com.github.ybq.parallaxviewpager.ParallaxViewPager

class DeleteClickListener(
    private val host: PhotoViewerController,
    private val activity: AppCompatActivity,
    private val presenter: PhotoViewerController
) : View.OnClickListener {
    override fun onClick(v: View) {
        (host.activity.findViewById<ParallaxViewPager>(R.id.viewpager_photos).adapter as PhotoViewerAdapter).items
            .let { items ->
                val photo = items[host.activity.findViewById<ParallaxViewPager>(R.id.viewpager_photos).currentItem]
                presenter.listener.deletePhoto(activity.findViewById<ParallaxViewPager>(R.id.viewpager_photos), photo)
            }
    }
}
