/*
 * Shows albums in a two-column grid and handles taps, renames, favourites and cover changes
 * through an inner listener that is set on the adapter. AlbumObserver sends the first album list
 * from the view model straight to the adapter and offers later lists to albumsChannel. That
 * channel becomes an Observable that delivers at most one list per 250 ms to AlbumListConsumer on
 * the main thread, and AlbumListConsumer calls showAlbums. A cover pick starts an activity with
 * REQUEST_COVER, and its result comes back in onActivityResult.
 */
package app.album.fragment

import android.arch.paging.PagedList
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.album.list.AlbumAdapter
import app.album.list.RenameEditorListener
import app.album.list.RenameResultCallback
import app.lifecycle.cancelJobOnDestroy
import app.util.FileResult
import app.lifecycle.disposeOnDestroy
import app.model.entity.Album
import app.ui.thumbnail.base.BaseGridFragment
import app.util.ScreenUtil
import com.mimero.android.R
import com.mimero.android.ui.viewmodel.AlbumViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.experimental.Dispatchers
import kotlinx.coroutines.experimental.android.UI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.experimental.channels.Channel
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.rx2.asObservable

class AlbumFragment : BaseGridFragment<AlbumViewModel, AlbumAdapter>(
    AlbumViewModel::class, AlbumAdapter.Factory
) {

  /**
   * multiSelect is private and is never reassigned after it starts as false, so pinch zoom stays
   * off.
   */
  override val isPinchZoomEnabled: Boolean
    get() = multiSelect

  private var multiSelect: Boolean = false

  override val spanCount: Int
    get() = columnCount

  private val columnCount = 2

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The id extras default to 0 and 0 counts as missing, so an absent id ends the method with no
    // change. For example, ALBUM_ID 5 with DEF_COVER true resets album 5's cover, while DEF_COVER
    // false with MEDIASTORE_ID 12 sets media 12 as its cover.
    if (resultCode == Activity.RESULT_OK && data != null) {
      val defaultCover = data.getBooleanExtra("DEF_COVER", false)
      val albumId = data.getLongExtra("ALBUM_ID", 0)
      if (albumId == 0L) return

      if (defaultCover) {
        viewModel.resetCover(albumId)
      } else {
        val mediaId = data.getLongExtra("MEDIASTORE_ID", 0)
        if (mediaId == 0L) return
        viewModel.setCustomCover(albumId, mediaId)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.run {
      val typedArray = theme.obtainStyledAttributes(intArrayOf(R.attr.albumMargin))
      try {
        // The attribute gives pixels, with a default of 8, and dividing by density turns that into
        // a dp value. For example, 24 px at density 3 gives 8 before setPadding.
        var margin = typedArray.getDimension(0, 8f)
        margin /= ScreenUtil.density
        setPadding(margin.toInt(), margin.toInt())
      } finally {
        // recycle is in finally so the typed array is released even if reading the dimension
        // throws.
        typedArray.recycle()
      }
    }
    adapter.listener = AlbumItemListener()
    viewModel.getAlbums().observe(this, AlbumObserver(this))

    // The channel is unlimited, so AlbumObserver's offer never has to wait. throttleLast keeps
    // only the newest list in each 250 ms window, so three lists in one window give a single
    // showAlbums call with the last one. The subscription is disposed when the fragment is
    // destroyed.
    albumsChannel.asObservable(Dispatchers.Default)
        .throttleLast(250, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(AlbumListConsumer(this))
        .disposeOnDestroy(this)
    // The search query filters the albums too.
    viewModel.getAlbums().search(mainActivityViewModel.searchState)
  }

  override fun clearViewCache() {}

  override fun onDestroy() {
    // The listener is cleared before super.onDestroy so the adapter no longer refers to the inner
    // listener, which holds the fragment.
    adapter.listener = null
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun canHandleBack(): Boolean = false

  inner class AlbumItemListener : app.album.list.AlbumAdapter.AlbumItemListener {
    // Gives click handlers access to the hosting fragment.
    val fragment: AlbumFragment
      get() = this@AlbumFragment

    // Milliseconds to wait after a refresh before hiding the indicator.
    val limit = 1000L

    /**
     * With photos selected on the Photos page they are moved into the album, otherwise the album
     * is opened there.
     */
    override fun onClick(viewHolder: AlbumAdapter.ViewHolder, album: Album) {
      val selectedIds = mainActivityViewModel.getSelectedIds()
      if (selectedIds.isNotEmpty()) {
        AlbumClickListener(selectedIds, this, viewHolder, album).onClick(viewHolder.itemView)
      } else {
        mainActivityViewModel.selectAlbum(album)
      }
    }

    override fun onFinishedRename(name: String, viewHolder: AlbumAdapter.ViewHolder) {
      // A name that has not changed is skipped, so ending the edit without typing anything runs no
      // rename.
      if (name != viewHolder.item.name) {
        renameAlbum(viewHolder.item, name, RenameResultCallback(RenameEditorListener(viewHolder)))
      }
    }

    override fun changeCover(album: Album, viewHolder: AlbumAdapter.ViewHolder) =
        unnamed.AlbumClickListener.onGalleryClick(viewHolder, viewHolder.itemView)

    // The name becomes editable, with the keyboard and the cursor at its end.
    override fun rename(album: Album, viewHolder: AlbumAdapter.ViewHolder) =
        unnamed.AlbumClickListener.onNameClick(viewHolder, viewHolder.itemView)

    // Toggles the album's favourite and gives the new state.
    override fun favourite(albumId: Long) = viewModel.toggleFavourite(albumId)

    // Renames the album; onResult gets the result and the name.
    override fun renameAlbum(album: Album, name: String, onResult: (FileResult, String) -> Unit) {
      // The rename runs on the UI dispatcher, and cancelJobOnDestroy ties its job to the
      // fragment's destruction.
      launch(UI) { renameAlbumCoroutine(this@AlbumItemListener, album, name, onResult) }
          .cancelJobOnDestroy(this@AlbumFragment)
    }

    // The result comes back to onActivityResult.
    override fun onGallery(albumId: Long) {
      startActivityForResult(mainActivityViewModel.createThumbnailIntent(albumId), REQUEST_COVER)
    }
  }

  companion object {
    private const val REQUEST_COVER = 1
  }

  internal fun showAlbums(albums: PagedList<Album>) {
    // The empty message is set from the list before it is submitted, using the empty-search title.
    showEmptyMessage(albums, resources.getString(R.string.title_empty_search_albums))
    adapter.submitAlbums(albums)
  }

  /**
   * The channel is created while the fragment is constructed, so it already exists when onCreate
   * subscribes to it and when AlbumObserver offers to it.
   */
  internal val albumsChannel = Channel<PagedList<Album>>(Channel.UNLIMITED)
}
