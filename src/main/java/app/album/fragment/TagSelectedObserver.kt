/*
 * Turns every non-null Tag that an observed LiveData emits into a bare Unit on the shared
 * MediatorLiveData, so its observers see only that a tag was picked.
 */
package app.album.fragment

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import app.model.entity.media.Tag

class TagSelectedObserver<T>(
    private val liveData: MediatorLiveData<Unit>
) : Observer<T> {

  @Suppress("UNCHECKED_CAST")
  override fun onChanged(t: T?) {
    // A null value is ignored. Any Tag forwards Unit to liveData.
    t as Tag? ?: return
    liveData.value = Unit
  }
}
