/*
 * When clicked, moves the given item ids into the album and shows a refresh indicator and an
 * overlay on the album's row while the move runs. Everything runs in one UI coroutine: the overlay
 * is shown, the move is awaited, a refresh is triggered, and after listener.limit milliseconds the
 * indicator and overlay are hidden again.
 */
package app.album.fragment

import android.support.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.album.list.AlbumAdapter
import app.model.entity.Album
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch

class AlbumClickListener constructor(
    private val albums: List<Long>,
    private val listener: AlbumFragment.AlbumItemListener,
    private val holder: AlbumAdapter.ViewHolder,
    private val album: Album
) : View.OnClickListener {
  override fun onClick(view: View?) {
    launch(UI) {
      holder.refreshIndicator.show()
      with(holder.overlay) {
        val parent = parent as ViewGroup
        TransitionManager.beginDelayedTransition(parent, null)
        visibility = View.VISIBLE
        // await suspends the coroutine until the move completes, without blocking the main thread,
        // so triggerRefresh only runs after the items have moved.
        listener.fragment.viewModel
            .moveItemsToAlbum(albums, album.path!!).await()
        listener.fragment.mainActivityViewModel.triggerRefresh()
        delay(listener.limit, TimeUnit.MILLISECONDS)
        holder.refreshIndicator.hide()
        // The overlay's parent is looked up again after the delay.
        TransitionManager.beginDelayedTransition(this.parent as ViewGroup, null)
        visibility = View.GONE
      }
    }
  }
}
