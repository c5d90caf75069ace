/*
 * Each refresh event triggers the thumbnail view model's submitPending; the Unit payload is not
 * read.
 */
package app.album.fragment

import android.arch.lifecycle.Observer

class RefreshObserver(private val fragment: ThumbnailFragment) : Observer<Unit> {
    override fun onChanged(t: Unit?) {
        fragment.viewModelOf().submitPending()
    }
}
