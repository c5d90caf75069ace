package app.album.fragment

import a.a.c.q
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.album.list.AlbumAdapter
import app.lifecycle.disposeOnDestroy
import app.model.entity.Album
import app.ui.thumbnail.base.BaseGridFragment
import app.util.ScreenUtil
import com.mimero.android.R
import com.mimero.android.ui.viewmodel.AlbumViewModel
import e.b.a.a.a_2
import e.b.a.b.b_2
import i.a.a.n
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.experimental.channels.Channel
import kotlinx.coroutines.experimental.rx2.asObservable

class AlbumFragment : BaseGridFragment<AlbumViewModel, AlbumAdapter>(
    AlbumViewModel::class, AlbumAdapter.Factory.instance
) {

  /**
   * Pinch zoom follows multiSelect, so it is off unless multiSelect is set.
   */
  override val isPinchZoomEnabled: Boolean
    get() = multiSelect

  private var multiSelect: Boolean = false

  override val spanCount: Int
    get() = columnCount

  private val columnCount = 2

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A non-OK result or missing data is ignored. ALBUM_ID falls back to 0 when absent, and 0
    // aborts.
    if (resultCode == Activity.RESULT_OK && data != null) {
      val defaultCover = data.getBooleanExtra("DEF_COVER", false)
      val albumId = data.getLongExtra("ALBUM_ID", 0)
      if (albumId == 0L) return

      // When DEF_COVER is true the album is removed by id. Otherwise a MEDIASTORE_ID is required,
      // and 0 means absent.
      if (defaultCover) {
        viewModel.removeAlbum(albumId)
      } else {
        val mediaId = data.getLongExtra("MEDIASTORE_ID", 0)
        if (mediaId == 0L) return
        viewModel.addPhotoToAlbum(albumId, mediaId)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.run {
      val typedArray = theme.obtainStyledAttributes(intArrayOf(R.attr.albumMargin))
      try {
        var margin = typedArray.getDimension(0, 8f)
        // The dimension is divided by screen density before use. For example, 24 px at density 3
        // gives 8. The fallback is 8f when the attribute is missing.
        margin /= ScreenUtil.density
        setPadding(margin.toInt(), margin.toInt())
      } finally {
        typedArray.recycle()
      }
    }
    adapter.listener = AlbumItemListener()
    viewModel.albums.a(this, AlbumObserver(this))

    // Lists offered on albumsChannel reach showAlbums through AlbumListConsumer. The subscription
    // is disposed with the fragment.
    albumsChannel.asObservable(n.c)
        .a(250, TimeUnit.MILLISECONDS)
        .a(a_2.a(b_2.a))
        .a(AlbumListConsumer(this))
        .disposeOnDestroy(this)
  }

  override fun onDestroy() {
    // The inner listener holds a reference to this fragment, so the adapter drops it here.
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
    val limit = 1000
  }

  internal fun showAlbums(albums: q<Album>) {
    showEmptyMessage(albums, resources.getString(R.string.title_empty_search_albums))
    adapter.submitAlbums(albums)
  }

  /**
   * An unlimited channel accepts every offer while open, so no album list is dropped.
   */
  internal val albumsChannel = Channel<q<Album>>(Channel.UNLIMITED)
}
