package app.album.fragment

import a.a.b.t
import android.arch.lifecycle.Observer
import app.model.entity.Album

class AlbumLoadedObserver<T>(private val liveData: t<Unit>) : Observer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(t: T) {
    // A null value is ignored. Any Album forwards Unit to liveData.
    t as Album? ?: return
    liveData.b(Unit)
  }
}
