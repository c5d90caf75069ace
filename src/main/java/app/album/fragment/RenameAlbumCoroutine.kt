/*
 * Runs one album rename for the album list. The rename starts through the fragment's view model
 * and is tied to the fragment's lifecycle. It is then awaited and its result handed to the
 * caller's postAction. Only after that is a failure shown as a snackbar on the fragment's
 * recycler.
 */
package app.album.fragment

import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import app.lifecycle.cancelJobOnDestroy
import app.model.entity.Album
import app.util.FileResult
import com.mimero.android.R
import kotlinx.coroutines.experimental.CoroutineScope

/**
 * Renames the album to text and passes the result to postAction. A snackbar follows only for
 * AlreadyExists or Exception results.
 */
suspend fun CoroutineScope.renameAlbumCoroutine(
  listener: AlbumFragment.AlbumItemListener,
  album: Album,
  text: String,
  postAction: (FileResult, String) -> Unit
) {
  val deferred = listener.fragment.viewModel
      .renameAlbum(album, text)
  // The hook is registered before awaiting, so destroying the fragment while the rename runs
  // cancels it, and postAction and the snackbar are then never reached.
  deferred.cancelJobOnDestroy(listener.fragment)
  val result = deferred.await()
  // postAction runs for every result, including success, before any message is built.
  postAction(result, text)

  val message = when (result) {
    is FileResult.AlreadyExists -> "$text already exists"
    is FileResult.Exception -> "Something went wrong ${result.exception.message}"
    else -> null
  }
  message?.let {
    with(listener.fragment.recycler) {
      val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
      snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryLight))
      snackbar.show()
    }
  }
}
