/*
 * Waits the given number of milliseconds, then hides an album row's edit options with an animated
 * layout change and hides its overlay without animation.
 */
package app.album.list

import android.support.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.experimental.CoroutineScope

suspend fun CoroutineScope.hideViews(holder: AlbumAdapter.ViewHolder, delay: Long) {
    kotlinx.coroutines.experimental.delay(delay)
    with(holder.editOptions) {
        TransitionManager.beginDelayedTransition(parent as ViewGroup, null)
        visibility = View.GONE
    }
    holder.overlay.visibility = View.GONE
}
