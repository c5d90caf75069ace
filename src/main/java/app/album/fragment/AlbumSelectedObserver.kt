/*
 * Turns every non-null Album that an observed LiveData emits into a bare Unit on the shared
 * MediatorLiveData, so observers of that LiveData learn only that a selection happened.
 */
package app.album.fragment

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import app.model.entity.Album

class AlbumSelectedObserver<T>(private val liveData: MediatorLiveData<Unit>) : Observer<T> {
  /**
   * The cast is checked at run time, so a non-null value that is not an Album throws
   * ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(t: T?) {
    // A null value is ignored. Any Album forwards Unit to liveData.
    t as Album? ?: return
    liveData.value = Unit
  }
}
