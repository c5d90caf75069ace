package app.album.cover

import android.arch.lifecycle.Observer
import app.model.entity.Album
import app.util.launchBound
import com.mimero.android.ui.activity.ThumbnailChooserActivity
import i.a.a.n
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.withContext

class AlbumsObserver(private val activity: ThumbnailChooserActivity) : Observer<List<Album>> {
    override fun onChanged(albums: List<Album>?) {
        // Each change launches a new job and stores it on the activity, replacing the earlier
        // reference. Only the submit step switches to UI.
        activity.job = activity.launchBound(n.c) {
            val currentItems = activity.thumbnailSelection.buildSections(albums)
            withContext(UI) {
                ThumbnailListSubmitter(activity, currentItems)
            }
        }
    }
}
