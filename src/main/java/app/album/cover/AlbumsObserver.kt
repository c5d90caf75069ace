/*
 * Rebuilds the thumbnail chooser's sections whenever the observed list changes. The sections are
 * built on Dispatchers.Default and then handed to ThumbnailListSubmitter on the UI dispatcher, and
 * the launched job is stored in the activity's job field.
 */
package app.album.cover

import android.arch.lifecycle.Observer
import app.model.entity.Album
import app.model.entity.media.Thumbnail
import app.util.launchBound
import com.mimero.android.ui.activity.ThumbnailChooserActivity
import kotlinx.coroutines.experimental.Dispatchers
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.withContext

class AlbumsObserver(val activity: ThumbnailChooserActivity) : Observer<List<Thumbnail>> {
    override fun onChanged(albums: List<Thumbnail>?) {
        activity.job = activity.launchBound(Dispatchers.Default) {
            // A null list is passed to buildSections unchanged.
            val currentItems = activity.thumbnailSelection.buildSections(albums)
            withContext(UI) {
                ThumbnailListSubmitter(SaveAlbumsCoroutine(this@AlbumsObserver), currentItems).submit()
            }
        }
    }
}
