/*
 * Passes each throttled album list to showAlbums; a value that is not a PagedList throws
 * ClassCastException.
 */
package app.album.fragment

import android.arch.paging.PagedList
import app.model.entity.Album
import io.reactivex.functions.Consumer

class AlbumListConsumer<T>(private val fragment: AlbumFragment) : Consumer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: T) {
    t as PagedList<Album>
    fragment.showAlbums(t)
  }
}
