/*
 * Casts each LiveData value to a nullable Thumbnail list and passes it, null included, to
 * onThumbnailsChanged.
 */
package app.album.fragment

import android.arch.lifecycle.Observer
import app.model.entity.media.Thumbnail

class ThumbnailListObserver(private val fragment: ThumbnailFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val items = t as List<Thumbnail>?
        fragment.onThumbnailsChanged(items)
    }
}
