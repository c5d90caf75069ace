/*
 * Shows the photo viewer's bottom bar when the system UI leaves fullscreen, and hides it when
 * fullscreen is set.
 */
package app.album.cover

import android.view.View
import com.mimero.android.ui.activity.PhotoViewerActivity

internal class SystemUiVisibilityListener(
    private val activity: PhotoViewerActivity
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(flags: Int) {
        // Only the fullscreen bit is tested; for example, flags 0 gives true and the bar becomes
        // VISIBLE.
        when (flags and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            true -> PhotoViewerActivity.getPhotoViewerBottomBar(activity).setBarVisibility(View.VISIBLE)
            false -> PhotoViewerActivity.getPhotoViewerBottomBar(activity).setBarVisibility(View.GONE)
        }
    }
}
