package app.album.fragment

import android.arch.paging.PagedList
import android.arch.lifecycle.Observer
import app.model.entity.Album

class AlbumObserver<T>(
    private val fragment: AlbumFragment
) : Observer<T> {

  private var firstEmission = true

  // The first list goes straight to the adapter, later ones through the throttled channel.
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(t: T?) {
    // Only the q type is checked at runtime. A value of any other type throws ClassCastException.
    t as PagedList<Album>
    if (firstEmission) {
      fragment.adapter.submitAlbums(t)
      firstEmission = false
    } else {
      // offer does not suspend, so onChanged returns at once.
      fragment.albumsChannel.offer(t)
    }
  }
}
