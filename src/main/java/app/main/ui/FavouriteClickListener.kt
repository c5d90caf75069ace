/*
 * Refreshes the favourite button for the photo on screen: on click it picks the pager's current
 * photo, asks the controller's listener for that photo's favourite flag, then shows and animates
 * the result.
 */
package app.main.ui

import android.support.v7.app.AppCompatActivity
import android.view.View
import com.mimero.android.R
import com.mimero.android.ui.adapter.PhotoViewerAdapter
import app.util.asyncBound
import com.github.ybq.parallaxviewpager.ParallaxViewPager
import com.varunest.sparkbutton.SparkButton
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.withContext

class FavouriteClickListener(
    private val host: PhotoViewerController,
    private val activity: AppCompatActivity,
    private val presenter: PhotoViewerController
) : View.OnClickListener {
    override fun onClick(v: View) {
        (host.activity.findViewById<ParallaxViewPager>(R.id.viewpager_photos).adapter as PhotoViewerAdapter).items
            .let { items ->
                val photo = items[host.activity.findViewById<ParallaxViewPager>(R.id.viewpager_photos).currentItem]

                activity.asyncBound {
                    // Query the photo's favourite state
                    presenter.listener.queryFavourite(photo.id).await()
                        .also {
                            // The awaited flag is stored on the adapter's own photo object, so
                            // later reads of isFavourite on this item, such as in setFavourite,
                            // see the queried value.
                            photo.isFavourite = it
                        }
                        .let { isFavourite ->
                            withContext(UI) {
                                activity.findViewById<SparkButton>(R.id.btn_favourite).apply {
                                    setChecked(isFavourite)
                                    playAnimation()
                                }
                            }
                        }
                }
            }
    }
}
