package app.album.fragment

import a.a.b.t
import android.arch.lifecycle.Observer
import app.model.entity.media.Tag

class AlbumsReadyObserver<T>(
    private val liveData: t<Unit>
) : Observer<T> {

  @Suppress("UNCHECKED_CAST")
  override fun onChanged(t: T) {
    // A null value is ignored. Any Tag forwards Unit to liveData.
    t as Tag? ?: return
    liveData.b(Unit)
  }
}
